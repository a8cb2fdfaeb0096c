/*
 * Immutable value of four booleans whose equality compares all four fields.
 */
package com.bellavia;

public final class QuadFlags {
    public final boolean first;
    public final boolean fourth;
    public final boolean second;
    public final boolean third;

    public QuadFlags(boolean first, boolean second, boolean third, boolean fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof QuadFlags) {
            QuadFlags quadFlags = (QuadFlags) obj;
            return this.first == quadFlags.first && this.second == quadFlags.second && this.third == quadFlags.third && this.fourth == quadFlags.fourth;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The first flag's Boolean hash times 31 is folded with the second and third flags through
        // HashUtils.combine, then the fourth flag's hash is added; a Boolean hashes to 1231 for
        // true and 1237 for false.
        return Boolean.valueOf(this.fourth).hashCode() + HashUtils.combine(HashUtils.combine(Boolean.valueOf(this.first).hashCode() * 31, 31, this.second), 31, this.third);
    }
}
