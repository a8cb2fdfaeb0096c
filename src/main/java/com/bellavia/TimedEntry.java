package com.bellavia;

/**
 * Record of a source object with a label, a tag, an alpha value and a start time in nanoseconds.
 */
public final class TimedEntry {
    public final float alpha;

    public final Object source;
    public final Object label;
    public final Object tag;
    public final long startNanos;

    /**
     * The start time is read from System.nanoTime, so it can only be compared with other nanoTime
     * readings.
     */
    public TimedEntry(MessagingOptions successCallback, String label, String tag, float alpha, AddressFormatterOptions background) {
        this.source = successCallback;
        this.label = label;
        this.tag = tag;
        this.alpha = alpha;
        this.startNanos = System.nanoTime();
    }

    /**
     * This form takes startNanos from the caller instead of reading the clock.
     */
    public TimedEntry(DrmEventListener drmSourceEventDispatcher, Timeline timeline, MediaPeriodKey periodKey, long startNanos, float alpha, boolean z, long l) {
        this.source = drmSourceEventDispatcher;
        this.label = timeline;
        this.tag = periodKey;
        this.startNanos = startNanos;
        this.alpha = alpha;
    }
}
