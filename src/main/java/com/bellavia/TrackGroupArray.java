/*
 * Immutable list of TrackGroup values with value equality and a cached hash; EMPTY holds no
 * groups.
 */
package com.bellavia;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
    public final int length;
    public int cachedHashCode;
    public final ImmutableArrayList trackGroups;

    static {
        ArrayBinarySearch.intToString(0);
    }

    public TrackGroupArray(TrackGroup... trackGroupArr) {
        this.trackGroups = ImmutableListFactory.copyOf(trackGroupArr);
        this.length = trackGroupArr.length;
        // Checks every group against every later one; duplicates are reported through
        // Analytics.logError rather than thrown, so construction still succeeds.
        for (int i = 0; i < this.trackGroups.size; i++) {
            for (int i2 = i + 1; i2 < this.trackGroups.size; i2++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(i2))) {
                    Analytics.logError("TrackGroupArray", "", new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."));
                }
            }
        }
    }

    public final TrackGroup get(int i) {
        return (TrackGroup) this.trackGroups.get(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required; equality then compares the count and the groups in
        // order.
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    @Override
    public final int hashCode() {
        // The hash is computed once and cached. A list whose hash really is 0 is recomputed on
        // every call, which still returns the same value.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = this.trackGroups.hashCode();
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        return this.trackGroups.toString();
    }
}
