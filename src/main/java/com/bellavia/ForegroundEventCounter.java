package com.bellavia;

public final class ForegroundEventCounter extends AbstractMapBase {

    public static ForegroundEventCounter instance = null;

    public ForegroundEventCounter(int backgroundEventCount) {
        super(backgroundEventCount);
    }
    @Override
    public final String getTraceName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
