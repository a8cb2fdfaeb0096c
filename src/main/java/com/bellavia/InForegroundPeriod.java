/*
 * Immutable pair of a start and a duration, both longs, whose equality, hash and text all use both
 * fields.
 */
package com.bellavia;

public final class InForegroundPeriod {
    public final long start;
    public final long duration;

    public InForegroundPeriod(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof InForegroundPeriod)) {
            return false;
        } else {
            InForegroundPeriod other = (InForegroundPeriod) o;
            if (this.start != other.start) {
                return false;
            } else {
                return this.duration == other.duration;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the start's hash plus the duration's hash, so start 1 and duration
        // 2 give 31 + 2 = 33.
        int result = Long.hashCode(this.start) * 31;
        return Long.hashCode(this.duration) + result;
    }

    @Override
    public final String toString() {
        // Assembled from the literal pieces "InForegroundPeriod(start=", ", duration=" and ")".
        StringBuilder builder = ReflectionAndParcelHelpers.startBuilderWithLong("InForegroundPeriod(start=", ", duration=", this.start);
        return ReflectionAndParcelHelpers.appendLongAndString(this.duration, ")", builder);
    }
}
