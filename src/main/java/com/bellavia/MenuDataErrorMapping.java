/*
 * Builds a table from ErrorCode ordinals to switch case numbers 1 to 3 for three menu-data error
 * codes. Every other ordinal maps to 0.
 */
package com.bellavia;

public abstract class MenuDataErrorMapping {
    public static final int[] $SwitchMap$com$chipotle$MenuDataError;

    static {
        int[] ordinals = new int[ErrorCode.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves that slot at 0
        // and the other entries are still set.
        try {
            ordinals[ErrorCode.UNIVERSAL_MENU_DATA_UNAVAILABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.MENU_DATA_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ErrorCode.MENU_METADATA_UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$MenuDataError = ordinals;
    }
}
