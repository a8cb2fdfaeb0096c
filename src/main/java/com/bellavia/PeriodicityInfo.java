/*
 * Immutable pair of repeat and flex intervals in milliseconds, with value equality, a matching
 * hash and a readable string form.
 */
package com.bellavia;

public final class PeriodicityInfo {
    public final long repeatIntervalMillis;
    public final long flexIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Requires exactly the same class, not just an instanceof match.
        if (other == null || !PeriodicityInfo.class.equals(other.getClass())) {
            return false;
        }
        PeriodicityInfo periodicityInfo = (PeriodicityInfo) other;
        if (periodicityInfo.repeatIntervalMillis == this.repeatIntervalMillis && periodicityInfo.flexIntervalMillis == this.flexIntervalMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the repeat hash plus the flex hash. For repeat 2 and flex 1,
        // Long.hashCode gives 2 and 1, so the result is 63.
        return Long.hashCode(this.flexIntervalMillis) + Long.hashCode(this.repeatIntervalMillis) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PeriodicityInfo{repeatIntervalMillis=");
        sb.append(this.repeatIntervalMillis);
        sb.append(", flexIntervalMillis=");
        return ViewUtils2.appendLongCharAndGet(sb, this.flexIntervalMillis, '}');
    }
}
