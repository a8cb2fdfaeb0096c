/*
 * Keeps one storage entry per string key, created from the shared SegmentsWriter on first request
 * and reused after that. Creation and clearing run under one lock, so two callers asking for the
 * same new key get the same entry.
 */
package com.bellavia;

import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyedCache2 implements ConfigStore3 {
    public final SegmentsWriter config;
    public final ConcurrentHashMap entries = new ConcurrentHashMap();
    public final Object lock = new Object();

    public KeyedCache2(SegmentsWriter config) {
        this.config = config;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            // Empties each entry but keeps it in the map, so later getConfig calls still return
            // the same object.
            for (ResourceEntry2 entry : (Collection<ResourceEntry2>) this.entries.values()) {
                entry.clear();
            }
        }
    }

    @Override
    public final ResourceEntry2 getConfig(String key) {
        synchronized (this.lock) {
            if (this.entries.get(key) == null) {
                this.entries.put(key, new SegmentStorageSet(key, this.config));
            }
            return (ResourceEntry2) this.entries.get(key);
        }
    }

    /**
     * Runs without the lock and counts distinct items across all entries: entries holding {a, b}
     * and {b, c} give 3.
     */
    @Override
    public final long getVersion() {
        HashSet entries = new HashSet();
        for (ResourceEntry2 entry : (Collection<ResourceEntry2>) this.entries.values()) {
            entries.addAll(entry.getAll());
        }
        return entries.size();
    }
}
