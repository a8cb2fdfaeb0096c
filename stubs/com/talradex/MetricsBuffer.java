// Stand-in for the API-guard SDK's metrics buffer (no registry serves the SDK; its start is
// flattened into com.bellavia): keeps the noted metrics in memory, the oldest dropped beyond the
// capacity (0: no limit). Nothing is sent.
package com.talradex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class MetricsBuffer {
    public final int capacity;
    private final ArrayDeque<String> entries = new ArrayDeque<>();

    public MetricsBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(String entry) {
        if (capacity > 0 && entries.size() >= capacity) {
            entries.removeFirst();
        }
        entries.addLast(entry);
    }

    public synchronized List<String> entries() {
        return new ArrayList<>(entries);
    }
}
