/*
 * Immutable pair of fling coefficients with value-based equality, hashing and a readable string
 * form.
 */
package com.bellavia;

public final class FlingResult {

    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) other;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart,
        // which matches the Float.hashCode values used below.
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) != 0) {
            return false;
        }
        return Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(distance) + hash(velocity), so swapping the two coefficients
        // usually changes the hash.
        return Float.hashCode(this.velocityCoefficient)
            + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        // The helper receives the builder, the velocity and the closing parenthesis, and its
        // String is returned as the whole text.
        return ViewUtils2.appendFloatCharAndGet(sb, this.velocityCoefficient, ')');
    }
}
