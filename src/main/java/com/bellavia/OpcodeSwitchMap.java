/*
 * Maps each MessageMethod constant, by ordinal, to a case number from 1 to 7 so a switch can
 * dispatch on it. Constants not listed stay 0.
 */
package com.bellavia;

public abstract class OpcodeSwitchMap {
    /**
     * Sized from MessageMethod.values() at class load, so it covers every constant present at run
     * time.
     */
    public static final int[] $SwitchMap$com$chipotle$MessageOperation = new int[MessageMethod.values().length];

    static {
        // Each entry is guarded separately. If a named constant does not exist at run time, the
        // NoSuchFieldError is swallowed and that slot stays 0 instead of failing class
        // initialisation.
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MessageOperation[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
