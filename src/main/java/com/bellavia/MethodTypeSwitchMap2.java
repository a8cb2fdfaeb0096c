/*
 * Lookup table from MessageMethod ordinal to a switch case number, filled once at class load:
 * NEW_MUTABLE_INSTANCE through SET_MEMOIZED_IS_INITIALIZED get 1 to 7 in the order written here,
 * and any other constant stays 0.
 */
package com.bellavia;

public abstract class MethodTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$chipotle$MethodToInvoke = new int[MessageMethod.values().length];

    static {
        // Each assignment has its own try, so a constant absent at run time raises
        // NoSuchFieldError, leaves only its own slot at 0, and the other slots still fill.
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MethodToInvoke[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
