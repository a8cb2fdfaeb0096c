/*
 * An immutable key and value string pair, held as a Result2 subtype.
 */
package com.bellavia;

public final class KeyValuePair extends Result2
{
    public final String key;
    public final String value;
    
    public KeyValuePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
}
