/*
 * A ConfigurationFlag built from an int that supplies a fixed device-cache key; the static
 * instance starts as null.
 */
package com.bellavia;

public final class ForegroundEventCounter extends ConfigurationFlag {

    public static ForegroundEventCounter instance = null;

    public ForegroundEventCounter(int backgroundEventCount) {
        super(backgroundEventCount);
    }
    @Override
    public final String getDeviceCacheFlag() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
