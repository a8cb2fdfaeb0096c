// Stand-in for the API-guard SDK's performance-metrics collector (no registry serves the SDK; its
// start is flattened into com.bellavia): one instance per process (made under LOCK) with its clock
// and buffer; its coroutine context is the IO dispatcher. Nothing is sent.
package com.talradex;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class MetricsCollector {
    public static final Object LOCK = new Object();
    public static MetricsCollector instance;

    public final MetricsClock clock;
    public final MetricsBuffer buffer;
    public final CoroutineContext context = Dispatchers.getIO();

    public MetricsCollector(MetricsClock clock, MetricsBuffer buffer) {
        this.clock = clock;
        this.buffer = buffer;
    }
}
