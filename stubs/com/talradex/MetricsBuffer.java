// Stand-in for the API-guard SDK's metrics buffer (no registry serves the SDK; its start is
// flattened into com.bellavia): the capacity the collector's buffer is made with. Nothing is sent.
package com.talradex;

public final class MetricsBuffer {
    public final int capacity;

    public MetricsBuffer(int capacity) {
        this.capacity = capacity;
    }
}
