/*
 * Shared string cache that maps each text to its JVM-interned copy, so repeated lookups skip
 * String.intern.
 */
package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache of interned strings that is cleared once it reaches 180 entries.
 */
public final class InternPool extends ConcurrentHashMap {
    public static final InternPool INSTANCE = new InternPool();
    public final Object lock = new Object();

    public InternPool() {
        super(180, 0.8f, 4);
    }

    public final String intern(String text) {
        String cached = (String) get(text);
        if (cached != null) {
            return cached;
        }
        // Size is checked again under the lock, so threads that raced past the first check do not
        // each clear the map; plain get and put calls do not take this lock.
        if (size() >= 180) {
            synchronized (this.lock) {
                if (size() >= 180) {
                    clear();
                }
            }
        }
        String intern = text.intern();
        put(intern, intern);
        return intern;
    }
}
