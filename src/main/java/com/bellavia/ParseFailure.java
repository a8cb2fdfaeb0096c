/*
 * Checked exception that carries only a message string.
 */
package com.bellavia;

public final class ParseFailure extends Exception {

    public ParseFailure(String message) {
        super(message);
    }
}
