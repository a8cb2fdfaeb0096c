/*
 * Builds a lookup table at class load that turns each DeepLinkDestination ordinal into a fixed
 * case number from 1 to 16, for use in switch statements over that enum.
 */
package com.bellavia;

public abstract class HomeActionSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$HomeAction;

    static {
        // The table is sized by the enum's current constant count, and any ordinal not assigned
        // below keeps the default 0. For example, ORDER_RECENT's ordinal slot holds 2 whatever
        // that ordinal is.
        int[] mapping = new int[DeepLinkDestination.values().length];
        // Each assignment has its own try block, so a constant absent at run time raises
        // NoSuchFieldError for that entry only. The entry is skipped and class initialization
        // still completes.
        try {
            mapping[DeepLinkDestination.ORDER_NOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.ORDER_RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.OPEN_MAPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.START_DELIVERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.START_PICKUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.EXTRAS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.PCM_FEATURED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.GROUP_ORDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.SIGN_IN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.PERSONAL_PREFERENCES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.ACCOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.CREATE_ACCOUNT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.REWARDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.REWARDS_EXCHANGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.REWARDS_ONBOARDING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeepLinkDestination.PCM_HIGH_PROTEIN_MEALS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // The table is published only after every slot is filled.
        $SwitchMap$com$chipotle$HomeAction = mapping;
    }
}
