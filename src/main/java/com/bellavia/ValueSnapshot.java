/*
 * Immutable record of three longs and two floats, copied from a ValueSnapshotBuilder and turned
 * back into one by buildUpon for edits. equals and hashCode use all five fields. The static block
 * builds a default snapshot and asks BundleKeys for keys 0 to 4, discarding every result.
 */
package com.bellavia;

public final class ValueSnapshot {
    public final long first;
    public final long second;
    public final long third;
    public final float scale;
    public final float ratio;

    static {
        new ValueSnapshotBuilder().build();
        BundleKeys.keyOf(0);
        BundleKeys.keyOf(1);
        BundleKeys.keyOf(2);
        BundleKeys.keyOf(3);
        BundleKeys.keyOf(4);
    }

    public ValueSnapshot(ValueSnapshotBuilder builder) {
        this.first = builder.first;
        this.second = builder.second;
        this.third = builder.third;
        this.scale = builder.scale;
        this.ratio = builder.ratio;
    }

    public final ValueSnapshotBuilder buildUpon() {
        // Copies all five fields into a fresh builder, leaving this snapshot unchanged.
        ValueSnapshotBuilder builder = new ValueSnapshotBuilder(0);
        builder.first = first;
        builder.second = second;
        builder.third = third;
        builder.scale = scale;
        builder.ratio = ratio;
        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ValueSnapshot)) {
            return false;
        }
        ValueSnapshot valueSnapshot = (ValueSnapshot) other;
        // Floats are compared with ==, so 0.0 and -0.0 count as equal.
        return first == valueSnapshot.first && second == valueSnapshot.second && third == valueSnapshot.third
                && scale == valueSnapshot.scale && ratio == valueSnapshot.ratio;
    }

    @Override
    public final int hashCode() {
        long first = this.first;
        long second = this.second;
        long third = this.third;
        float scale = this.scale;
        // Combines the fields with the usual multiply-by-31 scheme; each long folds its halves by
        // XOR, for example 1L << 32 gives 1. A zero float adds 0, which also covers -0.0 since it
        // compares equal to 0.0 and so matches equals.
        int result = ((((int) (first ^ first >>> 32) * 31 + (int) (second ^ second >>> 32)) * 31
                + (int) (third >>> 32 ^ third)) * 31
                + (scale != 0.0F ? Float.floatToIntBits(scale) : 0)) * 31;
        float ratio = this.ratio;
        return result + (ratio != 0.0F ? Float.floatToIntBits(ratio) : 0);
    }
}
