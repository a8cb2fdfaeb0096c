/*
 * Store of event records keyed by timestamp, with frame reads, removal, clearing, and floor and
 * ceiling lookups of nearby timestamps.
 */
package com.bellavia;

public interface TimelineStore {

    public boolean add(
            EventRecord incomingStateChange,
            long timestamp);

    public ImmutableList getFrame(long timestamp);

    public void clear();

    public long floorTimestamp(long timestamp);

    public long ceilingTimestamp(long timestamp);

    public void remove(long timestamp);

}
