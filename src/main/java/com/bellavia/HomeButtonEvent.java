package com.bellavia;

import kotlin.collections.CollectionsKt;

/**
 * A button of the home screen was tapped ("HomeScreenEngagement.*" events, sent to Adobe only).
 */
public abstract class HomeButtonEvent extends AnalyticsEvent4 {
    public HomeButtonEvent(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
