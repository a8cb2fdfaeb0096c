/*
 * Builds two lookup tables, one per enum, that map a constant's ordinal to a small case number for
 * switch statements. Listed constants get numbers from 1 upward in listing order; any constant not
 * listed keeps 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.UserType;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$UserType;
    public static final int[] $SwitchMap$com$chipotle$RewardsOnboardingPage;

    static {
        int[] userTypeMap = new int[UserType.values().length];
        // Each entry sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError for that entry only and the rest still fill in.
        try {
            userTypeMap[UserType.GUEST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            userTypeMap[UserType.NON_LOYALTY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            userTypeMap[UserType.ABOUT_REWARDS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // For example, EXISTING's ordinal slot holds 4, so a switch on this table jumps to its
            // fourth case.
            userTypeMap[UserType.EXISTING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$ordering$enums$UserType = userTypeMap;
        // Sized from the enum's own values count, so every ordinal is a valid index.
        int[] pageMap = new int[ExplainerType.values().length];
        try {
            pageMap[ExplainerType.EXPLAINER_PAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pageMap[ExplainerType.EXPLAINER_PAGE_CA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pageMap[ExplainerType.SCAN_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pageMap[ExplainerType.BONUS_PAGE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pageMap[ExplainerType.CELEBRATE_PAGE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            pageMap[ExplainerType.EXISTING_USER_INTRO_PAGE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$chipotle$RewardsOnboardingPage = pageMap;
    }
}
