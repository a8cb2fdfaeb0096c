/*
 * Maps each FulfilmentType ordinal to a case number (NOT_SELECTED 1, PICKUP 2, DELIVERY 3) for
 * switch statements; any other constant stays 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FulfilmentType;

public abstract class FulfilmentTypeSwitchMap4 {
   public static final int[] $SwitchMap$com$chipotle$ordering$enums$FulfilmentType;

   static {
      int[] mapping = new int[FulfilmentType.values().length];

      // Each entry is guarded on its own, so a constant that is missing at runtime leaves only its
      // own slot at 0.
      try {
         mapping[FulfilmentType.NOT_SELECTED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[FulfilmentType.PICKUP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[FulfilmentType.DELIVERY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$chipotle$ordering$enums$FulfilmentType = mapping;
   }
}
