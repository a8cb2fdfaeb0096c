/*
 * Value type for an error count: equality and hash depend only on count, and toString joins
 * "Error(count=", the count and ")" through ReflectionAndParcelHelpers.
 */
package com.bellavia;

public final class ErrorCount {
    public final long count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorCount)) {
            return false;
        }
        return this.count == ((ErrorCount) obj).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatLongWithStrings("Error(count=", ")", this.count);
    }

    public ErrorCount(long count) {
        this.count = count;
    }
}
