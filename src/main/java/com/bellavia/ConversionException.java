/*
 * Checked exception that carries a message together with the cause it wraps.
 */
package com.bellavia;

public final class ConversionException extends Exception {
    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }
}
