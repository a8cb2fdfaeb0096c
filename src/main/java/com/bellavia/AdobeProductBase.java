package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class AdobeProductBase extends AnalyticsEvent4 {
    /**
     * Events of this kind are sent only to the Adobe source.
     */
    public AdobeProductBase(String str) {
        super(str, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
