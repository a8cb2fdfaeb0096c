/*
 * IOException subtype that carries both a message and the underlying cause.
 */
package com.bellavia;

import java.io.IOException;

public final class CorruptionException extends IOException {
    public CorruptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
