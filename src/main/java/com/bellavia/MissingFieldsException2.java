/*
 * Runtime exception with a fixed message for a message lacking required fields.
 */
package com.bellavia;

public final class MissingFieldsException2 extends RuntimeException {
    public MissingFieldsException2() {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
