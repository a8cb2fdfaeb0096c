/*
 * Abstract comparable boundary wrapping one value. Subclasses supply containment, text for each
 * end, and hashing. Against Bounds.BELOW_ALL a boundary compares as 1, and against ABOVE_ALL as
 * -1. Otherwise values are compared first.
 */
package com.bellavia;

import java.io.Serializable;

public abstract class RangeBoundary implements Comparable, Serializable {
    public final Comparable value;

    public RangeBoundary(Comparable value) {
        this.value = value;
    }

    public abstract boolean contains(Comparable value);

    public abstract void appendLeft(StringBuilder builder);

    public abstract void appendRight(StringBuilder builder);

    @Override
    public int compareTo(Object other) {
        return compareToBoundary((RangeBoundary) other);
    }

    @Override
    public final boolean equals(Object object) {
        // Equal means a comparison of zero. Values of incomparable types throw ClassCastException,
        // which is caught and reported as unequal.
        if (object instanceof RangeBoundary) {
            try {
                return compareToBoundary((RangeBoundary) object) == 0;
            } catch (ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public abstract int hashCode();

    public int compareToBoundary(RangeBoundary other) {
        if (other == Bounds.BELOW_ALL) {
            return 1;
        }
        if (other == Bounds.ABOVE_ALL) {
            return -1;
        }

        NaturalOrdering ordering = NaturalOrdering.NATURAL;
        int c = value.compareTo(other.value);
        if (c != 0) {
            return c;
        }
        // On equal values an ExclusiveLowerBound ranks higher. For example, an inclusive this
        // against an exclusive other gives compare(false, true) = -1.
        return Boolean.compare(this instanceof ExclusiveLowerBound, other instanceof ExclusiveLowerBound);
    }
}
