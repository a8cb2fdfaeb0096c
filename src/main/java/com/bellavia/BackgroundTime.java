/*
 * Immutable time value keyed on milliseconds. Microseconds and seconds are either derived from the
 * milliseconds or taken from serialized data. Equality and hashing read only millis, so two values
 * with equal millis match even if their deserialized micros or seconds differ.
 */
package com.bellavia;

@SerialModel
public final class BackgroundTime {
    public static final BackgroundTimeCompanion Companion = new BackgroundTimeCompanion();
    public final long millis;
    public final long micros;
    public final long seconds;

    // Deserialization constructor: the bits of seen tell which fields were present.
    public BackgroundTime(int seen, long millis, long micros, long seconds) {
        // Bit 1 marks millis as present. It is required, so its absence is reported and
        // construction stops.
        if (1 != (seen & 1)) {
            SerializationUtils.reportMissingFields(seen, 1, TimeSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.millis = millis;
        // An absent micros value is derived: 1500 ms gives 1500000.
        this.micros = (seen & 2) == 0 ? 1000 * millis : micros;
        if ((seen & 4) == 0) {
            // Integer division truncates, so 1500 ms gives 1 second.
            this.seconds = millis / 1000;
            return;
        }
        this.seconds = seconds;
    }

    public BackgroundTime(long millis) {
        this.millis = millis;
        long factor = 1000;
        this.micros = millis * factor;
        this.seconds = millis / factor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundTime)) {
            return false;
        }
        return this.millis == ((BackgroundTime) obj).millis;
    }

    @Override
    public final int hashCode() {
        long value = this.millis;
        // Folds the 64-bit millis into 32 bits by xoring its halves, as Long.hashCode does.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return ViewUtils2.appendLongCharAndGet(new StringBuilder("Time(ms="), this.millis, ')');
    }
}
