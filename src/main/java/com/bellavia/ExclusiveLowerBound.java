/*
 * Range boundary that excludes its own value and admits everything greater than it.
 */
package com.bellavia;

public final class ExclusiveLowerBound
extends RangeBoundary {
    public ExclusiveLowerBound(Comparable comparable) {
        super(comparable);
    }

    /**
     * With value 5 the left form is "(5" and the right form is "5]".
     */
    @Override
    public final void appendLeft(StringBuilder stringBuilder) {
        stringBuilder.append('(');
        stringBuilder.append(this.value);
    }

    @Override
    public final void appendRight(StringBuilder stringBuilder) {
        stringBuilder.append(this.value);
        stringBuilder.append(']');
    }

    /**
     * Example with value 5: contains(5) is false and contains(6) is true, because only a negative
     * value.compareTo result counts.
     */
    @Override
    public final boolean contains(Comparable comparable) {
        ValueRange range = ValueRange.DEFAULT;
        return this.value.compareTo(comparable) < 0;
    }

    @Override
    public final int hashCode() {
        return ~this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("/");
        stringBuilder.append(this.value);
        stringBuilder.append("\\");
        return stringBuilder.toString();
    }
}
