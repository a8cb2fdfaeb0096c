package com.bellavia;

/**
 * Maps enum ordinals to switch case numbers; entries stay 0 when a constant is absent at runtime.
 */
public abstract class CryptoTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$TortillaType = new int[TortillaType.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$TortillaType[TortillaType.LEGACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[TortillaType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[TortillaType.TINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[TortillaType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
