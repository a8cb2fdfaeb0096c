/*
 * Lookup table from SdkInternalEvent ordinals to case numbers 1 to 12, filled once when the class
 * loads. A switch can then branch on these fixed numbers rather than on the enum ordinal itself.
 */
package com.bellavia;

public abstract class SdkUpdateEventMapping {
    /**
     * Sized to the enum's constant count at load time. Slots for constants not listed below stay
     * 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$chipotle$SdkInternalEvent = new int[SdkInternalEvent.values().length];

    static {
        // Each assignment sits in its own try block. A constant that is missing at runtime throws
        // NoSuchFieldError, which then leaves only that slot at 0 while the remaining slots are
        // still filled.
        try {
            // For example, if SPLITS_UPDATED has ordinal 3, slot 3 holds 1, and a switch on this
            // table takes case 1 for that event.
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.SPLITS_UPDATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.MY_SEGMENTS_UPDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.MY_LARGE_SEGMENTS_UPDATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.RULE_BASED_SEGMENTS_UPDATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.SPLITS_FETCHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.MY_SEGMENTS_FETCHED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.SPLITS_LOADED_FROM_STORAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.MY_SEGMENTS_LOADED_FROM_STORAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.ATTRIBUTES_LOADED_FROM_STORAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.ENCRYPTION_MIGRATION_DONE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.SPLIT_KILLED_NOTIFICATION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$SdkInternalEvent[SdkInternalEvent.SDK_READY_TIMEOUT_REACHED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
