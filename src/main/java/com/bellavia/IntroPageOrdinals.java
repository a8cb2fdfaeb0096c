/*
 * Builds a lookup table from ExplainerType ordinals to case numbers 1 through 9, which switch
 * statements use in place of the enum constants. Each assignment sits in its own try block. A
 * constant missing at run time raises NoSuchFieldError, which leaves its slot at 0 instead of
 * stopping the remaining entries.
 */
package com.bellavia;

public abstract class IntroPageOrdinals {
    public static final int[] $SwitchMap$com$chipotle$IntroPage;

    static {
        // Sized to hold every ExplainerType constant; any constant not listed keeps 0, which no
        // case number uses.
        int[] iArr = new int[ExplainerType.values().length];
        try {
            iArr[ExplainerType.NEW_USER_INTRO_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.NEW_USER_INTRO_PAGE_CA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.EXISTING_USER_INTRO_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.EXPLAINER_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.EXPLAINER_PAGE_CA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.SCAN_PAGE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.BONUS_PAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.CELEBRATE_PAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ExplainerType.FAQ_PAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$IntroPage = iArr;
    }
}
