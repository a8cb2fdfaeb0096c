/*
 * Base for analytics events that go only to the Adobe provider; it passes the name and a
 * one-element provider list to the parent.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class AdobeAnalyticsEvent extends AnalyticsEvent4 {
    public AdobeAnalyticsEvent(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
