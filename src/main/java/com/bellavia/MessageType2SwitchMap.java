/*
 * Maps each MessageMethod constant's ordinal to a case number 1 to 7, for switch statements over
 * MessageMethod. The array is sized to the run-time number of constants, and each entry is set in
 * its own try block, so a constant missing at run time leaves its slot untouched instead of
 * failing class initialization.
 */
package com.bellavia;

public abstract class MessageType2SwitchMap {
    /**
     * Ordinals not assigned below hold 0, which matches no case number.
     */
    public static final int[] $SwitchMap$com$chipotle$MessageType2 = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$MessageType2[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
