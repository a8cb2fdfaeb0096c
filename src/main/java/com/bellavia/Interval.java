/*
 * Pair of int indices with value equality, checked so that start is at least 0 and end at least
 * start.
 */
package com.bellavia;

public final class Interval {

    public final int start;
    public final int end;

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
        if (start < 0) {
            Checks.illegalArgument("negative start index");
        }
        // Equal start and end pass, so (3, 3) is a valid zero-length interval.
        if (end < start) {
            Checks.illegalArgument("end index greater than start");
        }
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Interval)) return false;
        Interval interval = (Interval) o;
        if (this.start != interval.start) return false;
        return this.end == interval.end;
    }

    public final int hashCode() {
        // Example: (2, 5) hashes to 2 * 31 + 5 = 67, and equal intervals always hash alike.
        int h = (Integer.hashCode(this.start) * 31) + Integer.hashCode(this.end);
        return h;
    }

    public final String toString() {
        return "Interval(start=" + this.start + ", end=" + this.end + ")";
    }
}
