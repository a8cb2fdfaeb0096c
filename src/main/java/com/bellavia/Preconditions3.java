/*
 * Both helpers always throw, IllegalArgumentException or IllegalStateException with the given
 * message, so a call never returns normally.
 */
package com.bellavia;

public abstract class Preconditions3 {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
