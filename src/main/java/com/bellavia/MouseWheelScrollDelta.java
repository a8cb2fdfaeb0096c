/*
 * Immutable record of a long value, a millisecond timestamp and a boolean flag, combined with plus
 * and compared by value. The long is added, compared and printed through DurationMath rather than
 * as a plain number.
 */
package com.bellavia;

public final class MouseWheelScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean shouldApplyImmediately;

    public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.shouldApplyImmediately = shouldApplyImmediately;
    }

    public final MouseWheelScrollDelta plus(MouseWheelScrollDelta other) {
        // The result keeps the later of the two timestamps and only this side's flag; the flag of
        // other is dropped. Example: timestamps 100 and 250 give 250.
        return new MouseWheelScrollDelta(DurationMath.plus(this.value, other.value), Math.max(this.timeMillis, other.timeMillis), this.shouldApplyImmediately);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MouseWheelScrollDelta)) {
            return false;
        }
        MouseWheelScrollDelta mouseWheelScrollDelta = (MouseWheelScrollDelta) other;
        return DurationMath.durationEquals(this.value, mouseWheelScrollDelta.value) && this.timeMillis == mouseWheelScrollDelta.timeMillis && this.shouldApplyImmediately == mouseWheelScrollDelta.shouldApplyImmediately;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(value) * 31, mixes in timeMillis through hashLongCombined,
        // then adds the hash of the flag.
        return Boolean.hashCode(this.shouldApplyImmediately) + ReflectionAndParcelHelpers.hashLongCombined(Long.hashCode(this.value) * 31, 31, this.timeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("MouseWheelScrollDelta(value=");
        builder.append((Object) DurationMath.durationToString(this.value));
        builder.append(", timeMillis=");
        builder.append(this.timeMillis);
        builder.append(", shouldApplyImmediately=");
        // appendBoolChar writes the flag and the closing ')' and returns the finished text.
        return HelperKt.appendBoolChar(builder, this.shouldApplyImmediately, ')');
    }
}
