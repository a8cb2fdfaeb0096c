/*
 * Immutable path segment that stores two relative offset pairs, with value equality, hashing and
 * text over all four floats.
 */
package com.bellavia;

public final class RelativeQuadTo extends PathSegment {
    public final float dx1;
    public final float dy1;
    public final float dx2;
    public final float dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super(1);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof RelativeQuadTo)) {
                return false;
            }

            RelativeQuadTo other = (RelativeQuadTo) o;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, which keeps equals consistent with the float hashes.
            if (Float.compare(this.dx1, other.dx1) != 0) {
                return false;
            }

            if (Float.compare(this.dy1, other.dy1) != 0) {
                return false;
            }

            if (Float.compare(this.dx2, other.dx2) != 0) {
                return false;
            }

            return Float.compare(this.dy2, other.dy2) == 0;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Coordinates are folded in the order dx1, dy1, dx2, dy2. dx1 starts as its hash times 31,
        // and dy2's hash is added last with no multiplier.
        int result = Float.hashCode(this.dx1) * 31;
        int withDy1 = HashHelpers.addFloat(this.dy1, result, 31);
        int withDx2 = HashHelpers.addFloat(this.dx2, withDy1, 31);
        return Float.hashCode(this.dy2) + withDx2;
    }

    @Override
    public final String toString() {
        // Produces RelativeQuadTo(dx1=…, dy1=…, dx2=…, dy2=…), with the helper appending the
        // closing parenthesis.
        StringBuilder builder = new StringBuilder("RelativeQuadTo(dx1=");
        builder = builder.append(this.dx1).append(", dy1=").append(this.dy1).append(", dx2=").append(this.dx2).append(", dy2=");
        return ViewUtils2.appendFloatCharAndGet(builder, this.dy2, ')');
    }
}
