package com.bellavia;

/**
 * Maps HomeAction constants to dense case numbers starting at 1 for switch statements.
 */
public abstract class HomeActionSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$HomeAction;

    static {
        // Sized from the current enum, so constants without a mapping read 0.
        int[] mapping = new int[HomeAction.values().length];
        try {
            // A missing constant only skips its own entry instead of failing class setup.
            mapping[HomeAction.ORDER_NOW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.ORDER_RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.OPEN_MAPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.START_DELIVERY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.START_PICKUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.EXTRAS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.PCM_FEATURED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.GROUP_ORDER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.SIGN_IN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.PERSONAL_PREFERENCES.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.ACCOUNT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.CREATE_ACCOUNT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.REWARDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.REWARDS_EXCHANGE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.REWARDS_ONBOARDING.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HomeAction.PCM_HIGH_PROTEIN_MEALS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$HomeAction = mapping;
    }
}
