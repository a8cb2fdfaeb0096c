package com.bellavia;

public abstract class RefreshFirstSwitchMap {
   // Maps PageLoadType ordinals to switch case labels
   public static final int[] $SwitchMap$com$chipotle$PageLoadType;

   static {
      int[] ordinals = new int[PageLoadType.values().length];
      try {
         ordinals[PageLoadType.REFRESH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[PageLoadType.APPEND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[PageLoadType.PREPEND.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$PageLoadType = ordinals;
   }
}
