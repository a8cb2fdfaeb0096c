/*
 * Maps ChannelType ordinals to switch case numbers, EMAIL to 1 and SMS to 2; other slots stay 0,
 * including one whose constant throws NoSuchFieldError.
 */
package com.bellavia;

public abstract class ChannelTypeSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$ChannelType;

   static {
      int[] map = new int[ChannelType.values().length];
      try {
         map[ChannelType.EMAIL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ChannelType.SMS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$ChannelType = map;
   }
}
