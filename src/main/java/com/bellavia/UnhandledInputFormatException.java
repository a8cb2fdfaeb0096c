package com.bellavia;

public final class UnhandledInputFormatException extends Exception {
    public UnhandledInputFormatException(InputFormat input) {
        this("Unhandled input format:", input);
    }

    /**
     * The message is the prefix, one space, then the input's string form.
     */
    public UnhandledInputFormatException(String message, InputFormat input) {
        super(message + " " + input);
    }
}
