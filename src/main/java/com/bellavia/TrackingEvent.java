package com.bellavia;

/**
 * Every tracking event is sent only to the Adobe provider.
 */
public abstract class TrackingEvent extends AnalyticsEvent4 {
    public abstract boolean isSupported();

    public TrackingEvent(String str) {
        super(str, ListUtils.singletonOf(AnalyticsProvider.ADOBE));
    }
}
