/*
 * Immutable copy of a builder's timestamp, ratio and elapsed values, with field-by-field equality
 * and hashing.
 */
package com.bellavia;

import java.util.Objects;

public final class Measurement {

    public final long timestamp;

    public final float ratio;

    public final long elapsed;

    public Measurement(MeasurementBuilder sample) {

        this.timestamp = sample.timestamp;
        this.ratio = sample.ratio;
        this.elapsed = sample.elapsed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Measurement)) return false;
        Measurement that = (Measurement) o;
        // The float is compared with ==, so a NaN ratio never matches another instance, though
        // this == o still returns true first.
        return timestamp == that.timestamp && ratio == that.ratio && elapsed == that.elapsed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, ratio, elapsed);
    }
}
