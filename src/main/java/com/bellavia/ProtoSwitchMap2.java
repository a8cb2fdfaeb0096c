/*
 * Table from MessageMethod ordinals to case numbers 1 to 7, filled once when the class loads, for
 * a switch over that enum.
 */
package com.bellavia;

public abstract class ProtoSwitchMap2 {
    /**
     * Sized by MessageMethod.values().length so every constant has a slot; slots not set below
     * stay 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ProtoMethod = new int[MessageMethod.values().length];

    static {
        // Each write sits in its own try, so a NoSuchFieldError for one constant leaves that slot
        // 0 while the others are still filled.
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
