package com.bellavia;

import android.os.SystemClock;

/**
 * Measures elapsed time with {@link SystemClock#elapsedRealtimeNanos()}, which keeps counting while
 * the device is in deep sleep.
 */
public abstract class ElapsedTimer {
    public static final int ZERO = 0;

    /**
     * Equals 1e-6, so 2,500,000 ns becomes 2.5 ms.
     */
    public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

    public static double elapsedMillisSince(long startNanos) {
        // The start value must come from the same clock, or the difference is meaningless.
        return (SystemClock.elapsedRealtimeNanos() - startNanos) * NANOS_TO_MILLIS;
    }
}
