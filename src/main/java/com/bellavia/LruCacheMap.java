/*
 * A LinkedHashMap capped at 100 entries: an insert that takes the size to 101 evicts the eldest
 * entry.
 */
package com.bellavia;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCacheMap<K, V> extends LinkedHashMap<K, V> {
    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        // With accessOrder true the eldest entry is the least recently accessed; otherwise it is
        // the oldest inserted.
        return size() > 100;
    }

    public LruCacheMap(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }
}
