package com.bellavia;

public abstract class IncludeModeSwitchMap {
    /**
     * Indexed by ordinal. Listed constants map to case numbers 1 to 6, and any other slot stays 0.
     */
    public static final int[] $SwitchMap$com$chipotle$IncludeMode = new int[IncludeMode.values().length];

    static {
        // NoSuchFieldError is ignored so a constant missing at runtime leaves its slot at 0
        // instead of failing class init.
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$IncludeMode[IncludeMode.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
