/*
 * Immutable pair of two strings, a key and a value, set once at construction.
 */
package com.bellavia;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String k, String v) {
        this.key = k;
        this.value = v;
    }
}
