/*
 * Animates between two values over a fixed duration that starts after a delay. Play time is
 * shifted by the delay, clamped to the duration, turned into a fraction, passed through the easing
 * and used to blend the initial and target values. Velocity is estimated from the change in value
 * over one millisecond.
 */
package com.bellavia;

public final class TimedEasing implements EasingSpec {

    public final FloatInterpolator easing;

    public final long delayNanos;

    public final long durationNanos;

    public final int type;

    public TimedEasing(int durationMillis, int delayMillis, FloatInterpolator floatInterpolator) {
        this.type = durationMillis;
        this.easing = floatInterpolator;
        // Milliseconds are multiplied by a long, so large durations do not overflow int.
        this.durationNanos = durationMillis * 1000000L;
        this.delayNanos = delayMillis * 1000000L;
    }

    @Override
    public final long getDurationNanos(float initVelocity, float targetValue, float initialValue) {
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float getValue(float initialValue, float targetValue, float initialVelocity, long playTimeNanos) {
        long jL = playTimeNanos - this.delayNanos;
        if (jL < 0) {
            jL = 0;
        }
        long j = this.durationNanos;
        if (jL > j) {
            jL = j;
        }
        // type holds the duration in milliseconds, so a zero duration gives fraction 1 and avoids
        // dividing by zero. Example: duration 200 ms, delay 100 ms and play time 200 ms give 100
        // ms elapsed and fraction 0.5.
        float f = this.type == 0 ? 1.0f : ((float) jL) / ((float) j);
        float fTransform = this.easing.transform(f);
        return ((1 - fTransform) * initialValue) + (targetValue * fTransform);
    }

    @Override
    public final float getVelocity(float initialValue, float targetValue, float initialVelocity, long playTimeNanos) {
        long jL = playTimeNanos - this.delayNanos;
        if (jL < 0) {
            jL = 0;
        }
        long j = this.durationNanos;
        if (jL > j) {
            jL = j;
        }
        // At the start of the animation the given initial velocity is returned unchanged.
        if (jL == 0) {
            return initialVelocity;
        }
        // Steps back one millisecond and multiplies the change in value by 1000 to give change per
        // second. A negative step is clamped to zero inside getValue.
        long j2 = jL - 1000000;
        return 1000.0f * (getValue(initialValue, targetValue, initialVelocity, jL) - getValue(initialValue, targetValue, initialVelocity, j2));
    }
}
