/*
 * Maps MessageMethod ordinals to case numbers 1 to 7, in the order NEW_MUTABLE_INSTANCE,
 * NEW_BUILDER, BUILD_MESSAGE_INFO, GET_DEFAULT_INSTANCE, GET_PARSER, GET_MEMOIZED_IS_INITIALIZED
 * and SET_MEMOIZED_IS_INITIALIZED.
 */
package com.bellavia;

public abstract class ProtoMethodSwitchMap2 {
    /**
     * Sized from values(), so any constant that is not assigned below keeps 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ProtoMethod = new int[MessageMethod.values().length];

    static {
        // A constant missing at run time raises NoSuchFieldError, which is caught here. That slot
        // stays 0 and the remaining assignments still run.
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        }
        catch (final NoSuchFieldError ignored) {}
    }
}
