/*
 * Holds a single long count, with equality and hash code based only on that count.
 */
package com.bellavia;

public final class LongTask {
    public final long count;

    public LongTask(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LongTask)) {
            return false;
        }
        // Two instances are equal exactly when their counts match, which keeps equals consistent
        // with the Long.hashCode below.
        return this.count == ((LongTask) other).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatLongWithStrings("LongTask(count=", ")", this.count);
    }
}
