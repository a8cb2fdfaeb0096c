package com.bellavia;

public final class LongSource implements TimeProvider {
    public final long value;

    public LongSource(long j) {
        this.value = j;
    }

    @Override
    public final long getTimestamp() {
        return this.value;
    }
}
