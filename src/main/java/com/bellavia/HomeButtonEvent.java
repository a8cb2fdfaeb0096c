package com.bellavia;

import kotlin.collections.CollectionsKt;

/**
 * A button of the home screen was tapped ("HomeScreenEngagement.*" events, sent to Adobe only).
 */
public abstract class HomeButtonEvent extends AnalyticsEvent4 {
    public HomeButtonEvent(String str) {
        super(str, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
