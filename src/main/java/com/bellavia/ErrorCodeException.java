package com.bellavia;

/**
 * Wraps an exception with an int code.
 */
public final class ErrorCodeException extends CodedException {
    public ErrorCodeException(Exception exc, int i) {
        super(exc, i);
    }
}
