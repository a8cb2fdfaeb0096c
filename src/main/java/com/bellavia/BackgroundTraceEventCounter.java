/*
 * Integer-valued ConfigurationFlag whose device cache key is a fixed Firebase Performance
 * background trace-event-count string.
 */
package com.bellavia;

public final class BackgroundTraceEventCounter
        extends ConfigurationFlag {
    public static BackgroundTraceEventCounter instance;

    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }

    public BackgroundTraceEventCounter(int value) {
        super(value);
    }
}
