/*
 * Supplies a fixed timestamp, set at construction, and returns it unchanged on every call.
 */
package com.bellavia;

public final class LongSource implements TimeProvider {
    public final long value;

    public LongSource(long value) {
        this.value = value;
    }

    @Override
    public final long getTimestamp() {
        return this.value;
    }
}
