/*
 * Checked exception carrying a message and, optionally, an underlying cause.
 */
package com.bellavia;

public final class ApiException2 extends Exception {
    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }
}
