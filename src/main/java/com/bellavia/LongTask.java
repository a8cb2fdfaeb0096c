package com.bellavia;

public final class LongTask {
    public final long count;

    public LongTask(long j) {
        this.count = j;
    }

    /**
     * Equality and hash both use count alone, so equal counts act as the same key.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongTask)) {
            return false;
        }
        return this.count == ((LongTask) obj).count;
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
