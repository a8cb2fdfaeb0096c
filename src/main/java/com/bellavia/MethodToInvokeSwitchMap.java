/*
 * Holds the same ordinal-to-case table as MethodToInvokeDispatchMap, but as a separate class with
 * its own array. Each of the seven listed MessageMethod constants gets a case number from 1 to 7.
 * A constant missing at runtime throws NoSuchFieldError, which is caught, so its slot stays 0.
 */
package com.bellavia;

public abstract class MethodToInvokeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$MethodToInvoke = new int[MessageMethod.values().length];

    static {
        // For example, if NEW_MUTABLE_INSTANCE has ordinal 0, slot 0 becomes 1, and a switch
        // reading this table handles it under case 1.
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
