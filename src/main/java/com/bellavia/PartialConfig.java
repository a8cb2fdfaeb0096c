/*
 * Immutable, serializable bundle of optional settings: a Boolean, two strings, an Integer, an
 * EventBuilder and two ValueRanges, any of which may be null. of() reuses the shared TRUE, FALSE
 * and EMPTY instances when only the Boolean is given. withContext returns a copy that differs only
 * in its EventBuilder.
 */
package com.bellavia;

import java.io.Serializable;

public final class PartialConfig implements Serializable {
    public static final PartialConfig TRUE = new PartialConfig(Boolean.TRUE, null, null, null, null, null, null);
    public static final PartialConfig FALSE = new PartialConfig(Boolean.FALSE, null, null, null, null, null, null);
    public static final PartialConfig EMPTY = new PartialConfig(null, null, null, null, null, null, null);

    public final Boolean boolValue;
    public final String stringValue;
    public final Integer integerValue;
    public final String normalizedString;

    /**
     * Transient, so it is not serialized and comes back null after deserialization.
     */
    public final transient EventBuilder evaluator;
    public final ValueRange firstRange;
    public final ValueRange secondRange;

    public PartialConfig(
            Boolean bool,
            String str,
            Integer integer,
            String normalizedString,
            EventBuilder eventBuilder,
            ValueRange range,
            ValueRange range2) {
        this.boolValue = bool;
        this.stringValue = str;
        this.integerValue = integer;
        // An empty string is stored as null, so "" and null end up the same.
        this.normalizedString = normalizedString != null && !normalizedString.isEmpty() ? normalizedString : null;
        this.evaluator = eventBuilder;
        this.firstRange = range;
        this.secondRange = range2;
    }

    public static PartialConfig of(Boolean bool, String str, Integer integer, String str2) {
        // Only null counts here, so of(null, null, null, "") builds a new instance rather than
        // returning EMPTY, even though all its fields end up null.
        if (str == null && integer == null && str2 == null) {
            if (bool == null) {
                return EMPTY;
            }
            return bool ? TRUE : FALSE;
        }
        return new PartialConfig(bool, str, integer, str2, null, null, null);
    }

    public final PartialConfig withContext(EventBuilder eventBuilder) {
        return new PartialConfig(this.boolValue, this.stringValue, this.integerValue, this.normalizedString, eventBuilder, this.firstRange, this.secondRange);
    }
}
