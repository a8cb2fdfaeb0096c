// Stand-in for the API-guard SDK's metrics task (no registry serves the SDK; its start is flattened
// into com.bellavia): posted on the main thread when the SDK starts (4) or stops (5); notes the event
// in the metrics collector when there is one. Nothing is sent.
package com.talradex;

public final class MetricsTask implements Runnable {
    private final int event;

    public MetricsTask(int event) {
        this.event = event;
    }

    @Override
    public void run() {
        MetricsCollector collector = MetricsCollector.instance;
        if (collector != null) {
            collector.buffer.add("event " + event);
        }
    }
}
