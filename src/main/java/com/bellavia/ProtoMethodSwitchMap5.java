/*
 * Turns each MessageMethod constant into a case number from 1 to 7 at class initialization, so
 * switches elsewhere can branch on table[method.ordinal()]. Each assignment has its own
 * NoSuchFieldError catch, so a constant missing at run time leaves only its own slot at 0, and a
 * switch sends that slot to its default branch.
 */
package com.bellavia;

public abstract class ProtoMethodSwitchMap5 {
    /**
     * Sized from values().length so every ordinal is in range; for example, GET_PARSER maps to 5.
     */
    public static final int[] $SwitchMap$com$chipotle$ProtoMethod = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
