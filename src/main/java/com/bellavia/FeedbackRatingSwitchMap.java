/*
 * Maps FeedbackRatingType ordinals to switch case numbers: DEFAULT gets 1, HIGHLY_SATISFIED gets
 * 2, and all other constants stay 0. Each entry is set in its own try, so a missing constant skips
 * only that entry.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FeedbackRatingType;

public abstract class FeedbackRatingSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType;

   static {
      int[] map = new int[FeedbackRatingType.values().length];
      try {
         map[FeedbackRatingType.DEFAULT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FeedbackRatingType.HIGHLY_SATISFIED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType = map;
   }
}
