/*
 * Two-argument function whose behaviour is fixed by variant. Variant 0 builds a Duration, 1
 * returns the first argument unchanged, 2 moves a ZonedDateTime into another zone, and any other
 * value converts an OffsetDateTime.
 */
package com.bellavia;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.Temporal;
import java.util.function.BiFunction;

public final class TimeFunction implements BiFunction {
    public final int variant;

    public TimeFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object object, Object object2) {
        switch (this.variant) {
            case 0:
                // Takes seconds plus a nanosecond adjustment, so 5 and 500000000 give 5.5 seconds.
                return Duration.ofSeconds(((Long) object).longValue(), ((Integer) object2).intValue());
            case 1:
                return (Temporal) object;
            case 2:
                return ((ZonedDateTime) object).withZoneSameInstant((ZoneId) object2);
            default: {
                OffsetDateTime time = (OffsetDateTime) object;
                // Shifting MIN or MAX to another offset would leave the supported range and throw
                // DateTimeException. The offset is looked up from the local date-time.
                ZoneId zoneId = (ZoneId) object2;
                // the MIN and MAX values are returned unchanged
                return !time.isEqual(OffsetDateTime.MIN) && !time.isEqual(OffsetDateTime.MAX)
                        ? time.withOffsetSameInstant(zoneId.getRules().getOffset(time.toLocalDateTime())) : time;
            }
        }
    }
}
