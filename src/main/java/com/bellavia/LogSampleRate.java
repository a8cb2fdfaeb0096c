/*
 * Defines a single shared log sample rate flag named logSampleRate, with a default of 500 and flag
 * bits 16. Its bounds are read from fields a and b of FlagRanges.sampleRateRange.
 */
package com.bellavia;

import kotlin.ranges.IntProgression;

public final class LogSampleRate extends FlagDefinition {
    public static final LogSampleRate LOG_SAMPLE_RATE;

    public LogSampleRate(String name, int defaultValue, int min, int max, int flags) {
        super(name, defaultValue, min, max, flags);
    }

    static {
        IntProgression range;
        LOG_SAMPLE_RATE = new LogSampleRate("logSampleRate", 500, (range = FlagRanges.sampleRateRange).a, range.b, 16);
    }
}
