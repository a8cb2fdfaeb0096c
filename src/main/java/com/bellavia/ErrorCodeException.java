/*
 * CodedException subtype that passes its cause and integer code straight to the superclass.
 */
package com.bellavia;

public final class ErrorCodeException extends CodedException {
    public ErrorCodeException(Exception cause, int code) {
        super(cause, code);
    }
}
