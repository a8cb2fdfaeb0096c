/*
 * Builds a lookup table from each MessageMethod constant's ordinal to a case number from 1 to 7,
 * for switch statements over that enum. Any constant missing at runtime raises NoSuchFieldError,
 * which is caught and skipped. Its slot stays 0, so a switch reaches its default branch instead of
 * failing while the class loads.
 */
package com.bellavia;

public abstract class MethodToInvokeDispatchMap {
    /**
     * Sized from values() at load time so every ordinal present has a slot; constants not listed
     * below keep 0.
     */
    public static final int[] $SwitchMap$com$chipotle$MethodToInvoke = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
