/*
 * Maps AppStore ordinals to switch case numbers, giving AMAZON case 1 and leaving every other
 * constant at 0.
 */
package com.bellavia;

public abstract class AppStoreSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$AppStore;

   static {
      int[] map = new int[AppStore.values().length];
      try {
         map[AppStore.AMAZON.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$AppStore = map;
   }
}
