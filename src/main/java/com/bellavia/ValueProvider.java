package com.bellavia;

/**
 * Provides a value on demand through getValue.
 */
public interface ValueProvider extends EmptyCallbacks {
    Object getValue();
}
