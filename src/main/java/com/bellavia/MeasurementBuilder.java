package com.bellavia;

/**
 * Mutable sample whose three values Measurement copies: a timestamp, a ratio and the elapsed time.
 */
public final class MeasurementBuilder {
    public long timestamp;
    public float ratio;
    public long elapsed;
}
