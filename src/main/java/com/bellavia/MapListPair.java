/*
 * Pairs a map with a list; EMPTY holds the immutable empty map and list, so writing through EMPTY
 * throws UnsupportedOperationException.
 */
package com.bellavia;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MapListPair {
    public static final MapListPair EMPTY = new MapListPair(Collections.EMPTY_MAP, Collections.EMPTY_LIST);
    public final Map entries;
    public final List order;

    public MapListPair(Map map, List list) {
        this.entries = map;
        this.order = list;
    }
}
