/*
 * Builds a lookup table from each Destination constant's ordinal to a fixed case number from 1 to
 * 23. The static initializer fills the table once and then publishes it through the single array
 * field. Case numbers are bound to constant names, not positions: SIGN_IN maps to 12 whatever its
 * ordinal is, so reordering the enum leaves the numbers stable.
 */
package com.bellavia;

public abstract class NavigationTargetSwitchMap {
    /**
     * Index this with destination.ordinal(). An entry of 0 marks a constant that received no case
     * number here.
     */
    public static final int[] $SwitchMap$com$chipotle$NavigationTarget;

    static {
        // Sized to the enum's constant count at run time, so any constant not listed below stays 0
        // instead of causing an index error.
        int[] iArr = new int[Destination.values().length];
        // Each assignment sits in its own try block. If a named constant is absent from
        // Destination at run time, its NoSuchFieldError is swallowed and only that entry stays 0;
        // the remaining entries are still filled.
        try {
            iArr[Destination.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.BAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.ACCOUNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.MENU_TOP_LEVEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.MENU_FEATURED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.MENU_RECENTS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.MENU_FAVORITES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.FAC_PICKUP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.FAC_DELIVERY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.PERSONAL_PREFERENCES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.SIGN_UP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.SIGN_IN.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.RESET_PASSWORD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.USER_EXTRAS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.USER_BONUSES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.USER_REWARDS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.FOODPRINT_CUMULATIVE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.FORGOT_TO_SCAN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.USER_REWARDS_EXCHANGE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.PEPPER.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.CREATE_GROUP_ORDER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.LOYALTY_SCAN.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Destination.PCE_HIGH_PROTEIN_MEALS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        // Stored only after every entry is written. Class initialization completes before other
        // code can read the field.
        $SwitchMap$com$chipotle$NavigationTarget = iArr;
    }
}
