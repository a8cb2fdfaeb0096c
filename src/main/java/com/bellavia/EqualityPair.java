/*
 * Immutable pair of two nullable objects compared by value: equals matches each element with
 * null-safe Objects.equals, and hashCode XORs the two element hashes.
 */
package com.bellavia;

import java.util.Objects;

public final class EqualityPair {
    public final Object first;
    public final Object second;

    public EqualityPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EqualityPair)) {
            return false;
        }
        EqualityPair equalityPair = (EqualityPair) other;
        return Objects.equals(equalityPair.first, this.first) && Objects.equals(equalityPair.second, this.second);
    }

    /**
     * Null elements hash as 0, and XOR is symmetric, so (a, b) and (b, a) hash alike, and a pair
     * of two equal elements hashes to 0.
     */
    public int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        int firstHash = first == null ? 0 : first.hashCode();
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
