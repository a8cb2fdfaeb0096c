package com.bellavia;

/**
 * An exception with an int code: built from a message (AddPaymentViewModel, code -1) or around a
 * cause (ErrorCodeException, WrappedException).
 */
public class CodedException extends Exception {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }

    public CodedException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}
