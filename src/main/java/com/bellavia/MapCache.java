/*
 * Thin wrapper around a HashMap. The int constructor creates a new empty map for any argument; the
 * other constructor keeps the caller's map itself, not a copy.
 */
package com.bellavia;

import java.util.HashMap;

public final class MapCache {
    public static final TypedDataFetcherFactory DEFAULT_FACTORY = new TypedDataFetcherFactory(1);
    public final HashMap map;

    public MapCache(int i) {
        switch (i) {
            case 1:
                this.map = new HashMap<>();
                break;
            default:
                this.map = new HashMap<>();
                break;
        }
    }

    public MapCache(HashMap map) {
        this.map = map;
    }
}
