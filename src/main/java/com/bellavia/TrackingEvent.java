package com.bellavia;

import kotlin.collections.CollectionsKt;

/**
 * Every tracking event is sent only to the Adobe provider.
 */
public abstract class TrackingEvent extends AnalyticsEvent4 {
    public abstract boolean isSupported();

    public TrackingEvent(String str) {
        super(str, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
