/*
 * Builds a lookup from each MessageMethod ordinal to a case number from 1 to 7, so that switches
 * elsewhere can branch on the number. Ordinals not listed here stay 0.
 */
package com.bellavia;

public abstract class MethodTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$MethodType = new int[MessageMethod.values().length];

    static {
        // Each assignment is guarded on its own: if a constant is missing at runtime, the
        // NoSuchFieldError is swallowed, only that entry stays 0, and the rest of the table still
        // loads.
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MethodType[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
