/*
 * Holds two immutable longs, start and end; their order is not checked.
 */
package com.bellavia;

public final class LongPair {
    public final long start;
    public final long end;

    public LongPair(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
