/*
 * Maps each TextInputCommand ordinal to a case number from 1 to 4 for switch statements, and
 * constants not listed here keep 0.
 */
package com.bellavia;

public abstract class InputEventSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$TextInputCommand;

    static {
        int[] ordinals = new int[TextInputCommand.values().length];
        // A constant that is missing at run time raises NoSuchFieldError, which is caught so its
        // slot stays 0 and class setup still completes.
        try {
            ordinals[TextInputCommand.StartInput.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextInputCommand.StopInput.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextInputCommand.ShowKeyboard.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TextInputCommand.HideKeyboard.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$TextInputCommand = ordinals;
    }
}
