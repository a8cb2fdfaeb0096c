package com.bellavia;

/**
 * ordinals not listed stay 0, so a switch sends them to its default branch
 */
public abstract class EncodingModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$EncodingMode = new int[EncodingMode.values().length];

    static {
        // a missing constant leaves its slot 0 instead of failing class initialization
        try {
            $SwitchMap$com$chipotle$EncodingMode[EncodingMode.NUMERIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[EncodingMode.ALPHANUMERIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[EncodingMode.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$EncodingMode[EncodingMode.KANJI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
