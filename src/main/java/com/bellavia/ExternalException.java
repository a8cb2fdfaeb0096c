/*
 * An unchecked wrapper that keeps a thrown cause and labels it as coming from non-Glide code.
 */
package com.bellavia;

public final class ExternalException
extends RuntimeException {
    public ExternalException(Throwable throwable) {
        super("Unexpected exception thrown by non-Glide code", throwable);
    }
}
