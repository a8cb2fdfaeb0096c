/*
 * Value object holding a timestamp copied from a TimestampMarker; equality and hash use only that
 * timestamp.
 */
package com.bellavia;

public class TimeValue {

    public final long timestampUs;

    static {
        // Runs once at class load: it builds one TimeValue from a fresh marker and requests
        // IndexCache entries 0 to 7, keeping neither result.
        TimestampMarker timestampMarker = new TimestampMarker();
        new TimeValue(timestampMarker);
        IndexCache.get(0);
        IndexCache.get(1);
        IndexCache.get(2);
        IndexCache.get(3);
        IndexCache.get(4);
        IndexCache.get(5);
        IndexCache.get(6);
        IndexCache.get(7);
    }

    public TimeValue(TimestampMarker timestampMarker) {
        String name = IndexCache.NAME;
        this.timestampUs = timestampMarker.timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof TimeValue)) return false;
        TimeValue other = (TimeValue) o;
        return this.timestampUs == other.timestampUs;
    }


    @Override
    public final int hashCode() {
        int result = (int) 0L;
        result = 31 * result + (int) (this.timestampUs ^ (this.timestampUs >>> 32));
        // Example: timestamp 1 folds to 1, then 1 * 923521 (31 to the fourth) gives 923521.
        result = result * 923521;
        return result;
    }
}
