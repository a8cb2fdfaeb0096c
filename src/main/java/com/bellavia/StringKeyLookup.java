package com.bellavia;

/**
 * Resolves a value by string key.
 */
public interface StringKeyLookup {
    /**
     * Looks up a value by its string key.
     */
    public ResourceValue lookup(String key);
}
