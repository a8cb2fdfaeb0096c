/*
 * Builds an int array during class initialization, with one slot per current MessageMethod
 * constant, then writes case numbers 1 to 7 in the listed order.
 */
package com.bellavia;

// Maps MessageMethod ordinals to the case numbers used by switch statements.
public abstract class MessageMethodSwitchMap {
    /**
     * Slots for constants that are not listed stay 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$chipotle$MessageMethod = new int[MessageMethod.values().length];

    static {
        // Each write has its own NoSuchFieldError guard, so a constant missing at run time leaves
        // its slot at 0 while the remaining writes still run.
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
