/*
 * Map entry owned by a SortedEntryMap and ordered by key, so a list of these entries sorts by key.
 * equals and hashCode follow the Map.Entry contract, so an entry equals any other Map.Entry with
 * an equal key and value. setValue asks the owner to check mutability before changing the value.
 */
package com.bellavia;

import java.util.Map;

public final class MutableMapEntry implements Map.Entry, Comparable {
    public final SortedEntryMap owner;
    public final Comparable key;
    public Object value;

    public MutableMapEntry(SortedEntryMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for an argument that is not a MutableMapEntry, and
        // NullPointerException when this key is null.
        MutableMapEntry other = (MutableMapEntry) obj;
        return this.key.compareTo(other.key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object otherKey = entry.getKey();
            if (this.key == null ? otherKey == null : this.key.equals(otherKey)) {
                Object otherValue = entry.getValue();
                if (this.value == null ? otherValue == null : this.value.equals(otherValue)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int i = 0;
        Object obj = this.key;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        Object obj2 = this.value;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // XOR of the key and value hashes, with null hashing as 0, as Map.Entry requires; a key
        // and value with equal hashes give 0.
        return i ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        // If checkMutable throws, the old value is left in place.
        this.owner.checkMutable();
        Object previous = this.value;
        this.value = obj;
        return previous;
    }

    @Override
    public final String toString() {
        // Formats as key=value, printing null for a null part.
        return this.key + "=" + this.value;
    }
}
