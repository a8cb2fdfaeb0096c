package com.bellavia;

public abstract class MenuDataErrorMapping {
    public static final int[] $SwitchMap$com$chipotle$MenuDataError;

    static {
        int[] ordinals = new int[MenuDataError.values().length];
        try {
            ordinals[MenuDataError.UNIVERSAL_MENU_DATA_UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MenuDataError.MENU_DATA_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MenuDataError.MENU_METADATA_UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$MenuDataError = ordinals;
    }
}
