/*
 * Immutable value for a fling that holds start velocity, distance and duration, with field-wise
 * equality, hashing and text.
 */
package com.bellavia;

public final class FlingInfo {
    public final float initialVelocity;
    public final float distance;
    public final long duration;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FlingInfo)) {
            return false;
        } else {
            FlingInfo other = (FlingInfo)object;
            // Float.compare is used rather than ==, so NaN matches NaN while 0.0f and -0.0f
            // differ, which keeps equals in line with Float.hashCode.
            if (Float.compare(this.initialVelocity, other.initialVelocity) != 0) {
                return false;
            } else if (Float.compare(this.distance, other.distance) != 0) {
                return false;
            } else {
                return this.duration == other.duration;
            }
        }
    }

    @Override
    public String toString() {
        return ViewUtils2.appendLongCharAndGet(new StringBuilder("FlingInfo(initialVelocity=").append(this.initialVelocity)
                .append(", distance=").append(this.distance).append(", duration="), this.duration, ')');
    }

    @Override
    public int hashCode() {
        // The velocity hash is scaled by 31 and handed to HashUtils.combineFloatHash along with
        // the distance; the duration hash is added last.
        int result = Float.hashCode(this.initialVelocity) * 31;
        int combined = HashUtils.combineFloatHash(this.distance, result, 31);
        return Long.hashCode(this.duration) + combined;
    }
}
