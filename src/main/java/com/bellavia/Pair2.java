/*
 * Immutable pair with null-tolerant equality on both parts. The hash is 31 times the first part's
 * hash plus the second's, with null counting as 0.
 */
package com.bellavia;

import java.util.Objects;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Pair2) {
            Pair2 pair2 = (Pair2) obj;
            if (Objects.equals(this.first, pair2.first) && Objects.equals(this.second, pair2.second)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        int secondHash = 0;
        Object first = this.first;
        if (first == null) {
            hashCode = 0;
        } else {
            hashCode = first.hashCode();
        }
        // Example: hashes 2 and 5 give 67, while the swapped pair gives 157, so the order of the
        // parts matters.
        int result = hashCode * 31;
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return result + secondHash;
    }
}
