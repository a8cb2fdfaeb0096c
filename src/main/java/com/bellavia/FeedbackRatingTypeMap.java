/*
 * Lookup table from FeedbackRatingType ordinals to the case numbers 1 to 5, built once in the
 * static initializer for switches over that enum.
 */
package com.bellavia;

import com.bellavia.ordering.enums.FeedbackRatingType;

public abstract class FeedbackRatingTypeMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType;

    static {
        // The table is sized by the enum as loaded at run time, and unset slots stay 0. A constant
        // missing at run time throws NoSuchFieldError, which is swallowed, so its slot stays 0 and
        // class initialization still succeeds.
        int[] is = new int[FeedbackRatingType.values().length];
        try {
            is[FeedbackRatingType.HIGHLY_DISSATISFIED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedbackRatingType.DISSATISFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedbackRatingType.NEUTRAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedbackRatingType.SATISFIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedbackRatingType.HIGHLY_SATISFIED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$ordering$enums$FeedbackRatingType = is;
    }
}
