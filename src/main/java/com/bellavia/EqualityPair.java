package com.bellavia;

import java.util.Objects;

public final class EqualityPair {
    public final Object first;
    public final Object second;

    public EqualityPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test, so equals(null) returns false.
        if (!(obj instanceof EqualityPair)) {
            return false;
        }
        EqualityPair equalityPair = (EqualityPair) obj;
        return Objects.equals(equalityPair.first, this.first) && Objects.equals(equalityPair.second, this.second);
    }

    public int hashCode() {
        Object obj = this.first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        // Null parts hash as 0. Because of XOR, (a, b) and (b, a) hash alike, and (a, a) hashes to
        // 0.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
