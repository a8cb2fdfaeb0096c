/*
 * Lookup table that turns each MessageMethod ordinal into a fixed case number from 1 to 7 for
 * switch statements.
 */
package com.bellavia;

public abstract class MessageTypeSwitchMap2 {
    /**
     * Sized to the enum's constant count, and an ordinal that is never assigned keeps 0.
     */
    public static final int[] $SwitchMap$com$chipotle$MethodToInvoke = new int[MessageMethod.values().length];

    static {
        try {
            // Each assignment sits in its own try block. A constant missing from MessageMethod at
            // run time then raises NoSuchFieldError only for that entry, and the other entries
            // still get filled.
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
