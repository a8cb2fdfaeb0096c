package com.bellavia;

/**
 * Several constructors accept a code that is never stored.
 */
public final class NorvoMexException extends Exception {

    /**
     * Constructs a NorvoMexException with the specified detail message
     * @param message   the detail message.
     */
    public NorvoMexException(final String message) {
        // A null message stays null rather than becoming the text "null".
        super(message != null? message.toString() : null);
    }

    /**
     * Constructs a NorvoMexException with the specified detail message and
     * cause.
     * @param message   the detail message.
     * @param cause the cause.
     */
    public NorvoMexException(final String message, final Throwable cause) {
        super(message, cause);
    }

    /**
     * Construct a NorvoMexException with a generic message.
     */
    public NorvoMexException() {
        super("Mobile Shield Not Initialized.");
    }

    /**
     * Constructs a NorvoMexException without a detail message; the code is ignored.
     * @param code  ignored.
     */
    public NorvoMexException(final int code) {
    }

    /**
     * Constructs a NorvoMexException with the specified detail message; the code is ignored.
     * @param message   the detail message.
     * @param code  ignored.
     */
    public NorvoMexException(final String message, final int code) {
        super(message);
    }
}
