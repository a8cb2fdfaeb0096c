/*
 * Immutable holder for a single long count. Equality, hash and text form all derive from that
 * count alone.
 */
package com.bellavia;

public final class FrozenFrame {
    public final long count;

    public FrozenFrame(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof FrozenFrame)) {
            return false;
        }
        return this.count == ((FrozenFrame) other).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return ReflectionAndParcelHelpers.concatLongWithStrings("FrozenFrame(count=", ")", this.count);
    }
}
