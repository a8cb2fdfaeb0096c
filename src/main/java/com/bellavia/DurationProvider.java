/*
 * Duration is lead plus trail seconds in microseconds, ignoring the animation values; lead 2 and
 * trail 3 give 5,000,000.
 */
package com.bellavia;

public interface DurationProvider extends NoOpFlagged {
    int getLeadSeconds();

    int getTrailSeconds();

    @Override
    default long getDurationMicros(AnimationValue initial, AnimationValue target, AnimationValue velocity) {
        int lead = getLeadSeconds();
        return (getTrailSeconds() + lead) * 1000000L;
    }
}
