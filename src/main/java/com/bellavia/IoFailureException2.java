/*
 * Signals an I/O failure that carries only a message and no cause.
 */
package com.bellavia;

import java.io.IOException;

public final class IoFailureException2 extends IOException {
    public IoFailureException2(String message) {
        super(message);
    }
}
