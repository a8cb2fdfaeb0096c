/*
 * Maps each MessageMethod ordinal to a case number from 1 to 7 for switch statements over those
 * constants. Each store sits in its own try that swallows NoSuchFieldError. A constant missing at
 * run time therefore leaves its slot at 0 without stopping class initialization or the stores
 * after it.
 */
package com.bellavia;

public abstract class ProtoSwitchMap {
    /**
     * Sized by the constant count, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$chipotle$ProtoMethod = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
