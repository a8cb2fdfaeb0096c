/*
 * Analytics event registered with a one-provider list; subclasses report through isSupported
 * whether it applies.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class TrackingEvent extends AnalyticsEvent4 {
    public abstract boolean isSupported();

    public TrackingEvent(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
