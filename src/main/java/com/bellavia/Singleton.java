/*
 * Holds one eagerly created shared instance in INSTANCE. The class itself has no state.
 */
package com.bellavia;

public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();
}
