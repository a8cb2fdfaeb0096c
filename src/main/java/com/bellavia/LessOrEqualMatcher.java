/*
 * Matches a key when its numeric value is at most a fixed bound. For DATETIME, both the bound and
 * each key go through normalizeDateTime before comparing. Otherwise the key is converted with
 * asLong. A key that converts to null never matches.
 */
package com.bellavia;

import io.split.android.client.dtos.DataType;

import java.util.Map;

public final class LessOrEqualMatcher implements Matcher2 {
    public final DataType dataType;
    /**
     * Holds the bound used in matches; it equals value unless the type is DATETIME.
     */
    public final long normalizedValue;
    public final long value;

    public LessOrEqualMatcher(long value, DataType dataType) {
        this.value = value;
        this.dataType = dataType;
        if (dataType == DataType.DATETIME) {
            this.normalizedValue = NumericCasts.normalizeDateTime(value).longValue();
        } else {
            this.normalizedValue = value;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Equality looks only at the raw value, so matchers with the same number but different
        // data types count as equal.
        return (obj instanceof LessOrEqualMatcher) && this.value == ((LessOrEqualMatcher) obj).value;
    }

    @Override
    public final int hashCode() {
        long v = this.value;
        // 527 is 17 times 31, and the long is folded into an int the way Long.hashCode does. For
        // value 5 this gives 532.
        return 527 + ((int) ((v >>> 32) ^ v));
    }

    @Override
    public final boolean matches(Object key, Map attributes, EvalContext evalContext) {
        Long number;
        if (this.dataType == DataType.DATETIME) {
            number = NumericCasts.normalizeDateTime(key);
        } else {
            number = NumericCasts.asLong(key);
        }
        // A key of 5 against a bound of 5 matches; null or non-convertible keys return false.
        return number != null && number.longValue() <= this.normalizedValue;
    }

    @Override
    public final String toString() {
        return "<= " + this.value;
    }
}
