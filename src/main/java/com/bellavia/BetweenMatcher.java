/*
 * Tests whether a value falls in an inclusive long range. When the data type is DATETIME, both
 * bounds and the tested value go through the date-time converter, so all three compare on one
 * scale. Only the value argument is read; the attribute map and the context are ignored.
 */
package com.bellavia;

import io.split.android.client.dtos.DataType;

import java.util.Map;

public final class BetweenMatcher implements Matcher2 {
    public final DataType dataType;
    public final long lowerBound;
    public final long lowerBoundCompare;
    public final long upperBound;
    public final long upperBoundCompare;

    public BetweenMatcher(final long lowerBound, final long upperBound, final DataType dataType) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.dataType = dataType;
        // The converted bounds are computed once here; the raw bounds are kept for equality,
        // hashing and display.
        if (dataType == DataType.DATETIME) {
            this.lowerBoundCompare = ValueConverters.toDateTime(lowerBound);
            this.upperBoundCompare = ValueConverters.toDateTime(upperBound);
        } else {
            this.lowerBoundCompare = lowerBound;
            this.upperBoundCompare = upperBound;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof BetweenMatcher) {
            final BetweenMatcher betweenMatcher = (BetweenMatcher) o;
            // Equality and hashCode look only at the raw bounds, not at the data type.
            return this.lowerBound == betweenMatcher.lowerBound && this.upperBound == betweenMatcher.upperBound;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final long lowerBound = this.lowerBound;
        final int n = (int) (lowerBound ^ lowerBound >>> 32);
        final long upperBound = this.upperBound;
        // For bounds 1 and 2 this gives (527 + 1) * 31 + 2 = 16370; each long is first folded to
        // an int by XORing its two halves.
        return (527 + n) * 31 + (int) (upperBound ^ upperBound >>> 32);
    }

    @Override
    public final boolean matches(final Object o, final Map map, final EvalContext evalContext) {
        Long n;
        if (this.dataType == DataType.DATETIME) {
            n = ValueConverters.toDateTime(o);
        } else {
            n = ValueConverters.toLong(o);
        }
        // A null conversion result never matches, and both ends of the range are inclusive.
        return n != null && n >= this.lowerBoundCompare && n <= this.upperBoundCompare;
    }

    @Override
    public final String toString() {
        return "between " + this.lowerBound + " and " + this.upperBound;
    }
}
