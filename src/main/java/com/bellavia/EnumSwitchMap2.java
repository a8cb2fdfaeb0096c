/*
 * Lookup table indexed by MealItemType ordinal, used to turn enum values into small switch case
 * numbers.
 */
package com.bellavia;

import com.bellavia.ordering.model.menu.mealbuilder.MealItemType;

public abstract class EnumSwitchMap2 {
   public static final int[] $SwitchMap$com$chipotle$OptionKind;

   static {
      int[] ordinals = new int[MealItemType.values().length];
      try {
         // Only NONE gets case 1, and every other ordinal stays 0. The catch lets class loading
         // continue if NONE is missing at run time.
         ordinals[MealItemType.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$chipotle$OptionKind = ordinals;
   }
}
