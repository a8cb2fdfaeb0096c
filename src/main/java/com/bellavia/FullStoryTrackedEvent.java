/*
 * Abstract analytics event that passes its name and a one-element AnalyticsProvider list to its
 * base class.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class FullStoryTrackedEvent extends AnalyticsEvent4 {
    public FullStoryTrackedEvent(String eventName) {
        super(eventName, CollectionsKt.listOf(AnalyticsProvider.FULL_STORY));
    }
}
