/*
 * Immutable holder of a map with start and end times in milliseconds; the map reference is kept as
 * passed.
 */
package com.bellavia;

import java.util.Map;

public final class RangedMapSnapshot {
    public final Map entries;
    public final long startMillis;
    public final long endMillis;

    public RangedMapSnapshot(Map entries, long startMillis, long endMillis) {
        this.entries = entries;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }
}
