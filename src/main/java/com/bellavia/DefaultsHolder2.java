/*
 * Exposes one shared NoOpCharacterStyle, created once during class initialization.
 */
package com.bellavia;

public abstract class DefaultsHolder2 {
    public static final NoOpCharacterStyle DEFAULT_MAPPER = new NoOpCharacterStyle();
}
