/*
 * Immutable key-value pair with next and previous links that the owning code can use to chain
 * entries into a doubly linked list. Equality and hash compare key and value as Map.Entry does,
 * but equals accepts only other LinkedMapEntry instances.
 */
package com.bellavia;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public LinkedMapEntry next;
    public LinkedMapEntry previous;
    public final Object key;
    public final Object value;

    public LinkedMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LinkedMapEntry)) {
            return false;
        }
        LinkedMapEntry linkedMapEntry = (LinkedMapEntry) other;
        // Key and value must be non-null here and in hashCode, or a NullPointerException is
        // thrown.
        return key.equals(linkedMapEntry.key) && value.equals(linkedMapEntry.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return key.hashCode() ^ value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object value) {
        // Entries cannot change after creation, since the value field is final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return key + "=" + value;
    }
}
