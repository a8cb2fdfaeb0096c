package com.bellavia;

/**
 * Maps each enum ordinal to a case number starting at 1. A constant not listed here stays 0.
 * Catching NoSuchFieldError lets the table still load if a listed constant no longer exists.
 */
public abstract class SwitchMapHolder3 {
    public static final int[] $SwitchMap$com$chipotle$KeyMaterialKind = new int[KeyMaterialKind.values().length];
    public static final int[] $SwitchMap$com$chipotle$OutputPrefixKind;

    static {
        try {
            $SwitchMap$com$chipotle$KeyMaterialKind[KeyMaterialKind.SYMMETRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$KeyMaterialKind[KeyMaterialKind.ASYMMETRIC_PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // This table is sized from OutputPrefixKind and filled on its own, so missing constants in
        // one enum do not affect the other table.
        $SwitchMap$com$chipotle$OutputPrefixKind = new int[OutputPrefixKind.values().length];
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixKind.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixKind.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixKind.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixKind.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e6) {
        }
    }
}
