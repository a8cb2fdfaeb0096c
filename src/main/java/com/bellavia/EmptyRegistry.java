/*
 * Holds the one shared EmptyRegistry instance, created once in the static initializer.
 */
package com.bellavia;

public final class EmptyRegistry extends IconButtonKt {
    public static final EmptyRegistry INSTANCE;

    static {
        EmptyRegistry emptyRegistry = new EmptyRegistry();
        INSTANCE = emptyRegistry;
    }
}
