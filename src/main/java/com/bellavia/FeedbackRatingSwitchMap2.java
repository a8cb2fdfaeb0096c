/*
 * Builds a table from FeedbackRatingType ordinal to a case number from 1 to 6, once, when the
 * class is initialized, for use by switch statements over that enum.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FeedbackRatingType;

/** Maps {@link FeedbackRatingType} ordinals to switch case numbers. */
public abstract class FeedbackRatingSwitchMap2 {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType;

    static {
        // The array is sized by the enum's value count at run time, so any ordinal not listed
        // below keeps 0, which matches no numbered case.
        int[] map = new int[FeedbackRatingType.values().length];
        try {
            // Each entry has its own guard, so a constant missing at run time throws
            // NoSuchFieldError only for its own slot and the other slots are still filled.
            map[FeedbackRatingType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeedbackRatingType.HIGHLY_DISSATISFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeedbackRatingType.DISSATISFIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeedbackRatingType.NEUTRAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeedbackRatingType.SATISFIED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[FeedbackRatingType.HIGHLY_SATISFIED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot has been set.
        $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType = map;
    }
}
