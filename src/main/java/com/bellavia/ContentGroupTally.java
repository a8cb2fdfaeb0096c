/*
 * Immutable value holding three double tallies (single, split and a maximum quantity), with
 * value-based equality, hashing and a readable string form.
 */
package com.bellavia;

public final class ContentGroupTally {
    public final double maxQuantity;
    public final double singleTally;
    public final double splitTally;

    public ContentGroupTally(double singleTally, double splitTally, double maxQuantity) {
        this.singleTally = singleTally;
        this.splitTally = splitTally;
        this.maxQuantity = maxQuantity;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentGroupTally)) {
            return false;
        }
        ContentGroupTally contentGroupTally = (ContentGroupTally) obj;
        // Double.compare rather than == treats NaN as equal to itself and keeps 0.0 and -0.0
        // distinct, which agrees with Double.hashCode, so equal objects hash alike.
        if (Double.compare(this.singleTally, contentGroupTally.singleTally) != 0 || Double.compare(this.splitTally, contentGroupTally.splitTally) != 0 || Double.compare(this.maxQuantity, contentGroupTally.maxQuantity) != 0) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from singleTally's hash times 31, passes it with splitTally to HashUtils.combine,
        // then adds maxQuantity's hash.
        return Double.hashCode(this.maxQuantity) + HashUtils.combine(this.splitTally, Double.hashCode(this.singleTally) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ContentGroupTally(singleTally=" + this.singleTally + ", splitTally=" + this.splitTally + ", maxQuantity=" + this.maxQuantity + ")";
    }
}
