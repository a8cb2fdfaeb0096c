/*
 * Immutable value holding a timestamp and two shorts; the constructor takes the timestamp first.
 */
package com.bellavia;

public final class PackedTimestamp {
    public final short firstShort;
    public final short secondShort;
    public final long timestamp;

    public PackedTimestamp(long timestamp, short firstShort, short secondShort) {
        this.timestamp = timestamp;
        this.firstShort = firstShort;
        this.secondShort = secondShort;
    }
}
