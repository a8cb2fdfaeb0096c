/*
 * Checked exception that carries only a message.
 */
package com.bellavia;

public final class TaskException extends Exception {
    public TaskException(String message) {
        super(message);
    }
}
