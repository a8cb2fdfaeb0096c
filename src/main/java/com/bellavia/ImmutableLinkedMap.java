/*
 * Insertion-ordered map whose clear, put, putAll and remove throw UnsupportedOperationException
 * unless its mutable flag is set. Its put and putAll reject nulls, and its equals and hashCode
 * treat byte arrays by content. EMPTY is a shared instance locked during class initialization, and
 * mutableCopy gives an editable map from a locked one.
 */
package com.bellavia;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableLinkedMap extends LinkedHashMap {
    public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap();
    /**
     * Defaults to false; within this class only the no-argument constructor and mutableCopy set it
     * to true.
     */
    public boolean mutable;

    static {
        EMPTY.mutable = false;
    }

    public ImmutableLinkedMap() {
        this.mutable = true;
    }

    /**
     * Leaves mutable at false, so the copy rejects clear, put, putAll and remove until the flag is
     * set.
     */
    public ImmutableLinkedMap(Map map) {
        super(map);
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final ImmutableLinkedMap mutableCopy() {
        // An empty source yields a fresh map from the no-argument constructor, which is already
        // mutable.
        if (isEmpty()) {
            return new ImmutableLinkedMap();
        }
        ImmutableLinkedMap copy = new ImmutableLinkedMap(this);
        copy.mutable = true;
        return copy;
    }

    @Override
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        // Empty maps return the shared empty set instead of a live view of their entries.
        return isEmpty() ? Collections.EMPTY_SET : super.entrySet();
    }

    // Byte array values are compared by content.
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // When both are the same object the entry walk is skipped; otherwise sizes are compared
        // before any lookup.
        if (this != map) {
            if (size() != map.size()) {
                return false;
            }
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!map.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object otherValue = map.get(entry.getKey());
                // Arrays.equals is used only when both sides are byte arrays; a byte array against
                // any other type falls back to equals.
                if (!(value instanceof byte[]) || !(otherValue instanceof byte[])) {
                    if (!value.equals(otherValue)) {
                        return false;
                    }
                } else if (!Arrays.equals((byte[]) value, (byte[]) otherValue)) {
                    return false;
                }
            }
        }
        return true;
    }

    // Byte array keys and values are hashed by content.
    @Override
    public final int hashCode() {
        Iterator it = entrySet().iterator();
        int hash = 0;
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            int keyHash;
            if (key instanceof byte[]) {
                byte[] keyBytes = (byte[]) key;
                int length = keyBytes.length;
                Charset charset = Charsets2.defaultCharset;
                keyHash = length;
                for (int i = 0; i < length; i++) {
                    // Bytes are signed, so 0xFF adds -1. For {1, 2} the hash runs 2, 63, 1955, and
                    // a result of 0, as for an empty array, becomes 1.
                    keyHash = (keyHash * 31) + keyBytes[i];
                }
                if (keyHash == 0) {
                    keyHash = 1;
                }
            } else {
                keyHash = key.hashCode();
            }
            Object value = entry.getValue();
            int valueHash;
            if (value instanceof byte[]) {
                byte[] valueBytes = (byte[]) value;
                int length = valueBytes.length;
                Charset charset = Charsets2.defaultCharset;
                int bytesHash = length;
                for (int i = 0; i < length; i++) {
                    bytesHash = (bytesHash * 31) + valueBytes[i];
                }
                valueHash = bytesHash == 0 ? 1 : bytesHash;
            } else {
                valueHash = value.hashCode();
            }
            // Summing key XOR value over the entries makes the result independent of iteration
            // order, as in the general Map contract.
            hash += keyHash ^ valueHash;
        }
        return hash;
    }

    // Null keys and values are rejected.
    @Override
    public final Object put(Object key, Object value) {
        // The mutability check runs first, so a locked map throws UnsupportedOperationException
        // even when the arguments are null.
        checkMutable();
        Charset charset = Charsets2.defaultCharset;
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map from) {
        checkMutable();
        // Every key and value is checked before super.putAll, so a null aborts this call before
        // any of its entries is added.
        for (Object key : from.keySet()) {
            Charset charset = Charsets2.defaultCharset;
            Objects.requireNonNull(key);
            Objects.requireNonNull(from.get(key));
        }
        super.putAll(from);
    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
