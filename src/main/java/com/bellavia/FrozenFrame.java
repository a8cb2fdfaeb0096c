package com.bellavia;

public final class FrozenFrame {
    public final long count;

    /**
     * Equality and hashing use count alone.
     */
    public FrozenFrame(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrozenFrame)) {
            return false;
        }
        return this.count == ((FrozenFrame) obj).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // Prints as FrozenFrame(count=N).
        return ReflectionAndParcelHelpers.concatLongWithStrings("FrozenFrame(count=", ")", this.count);
    }
}
