/*
 * A checked exception that carries a message and a cause, both passed to Exception.
 */
package com.bellavia;

public final class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
