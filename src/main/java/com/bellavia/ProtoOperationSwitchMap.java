/*
 * Lookup table from each MessageMethod ordinal to a case number from 1 to 7, filled once when the
 * class loads, so a switch can branch on fixed numbers rather than ordinals.
 */
package com.bellavia;

public abstract class ProtoOperationSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ProtoOperation = new int[MessageMethod.values().length];

    static {
        // Each entry sits in its own try, so a constant absent from MessageMethod at run time,
        // which throws NoSuchFieldError, skips only that entry; unset or unlisted ordinals stay 0.
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoOperation[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
