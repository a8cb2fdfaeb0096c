/*
 * IllegalStateException whose getMessage returns its own stored field rather than the superclass
 * message.
 */
package com.bellavia;

public final class StateException extends IllegalStateException {
    public final String message;

    public StateException(String message) {
        this.message = message;
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return this.message;
    }
}
