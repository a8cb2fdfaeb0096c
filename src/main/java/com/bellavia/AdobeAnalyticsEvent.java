package com.bellavia;

public abstract class AdobeAnalyticsEvent extends AnalyticsEvent4 {
    /**
     * Every event of this type lists ADOBE as its only provider.
     */
    public AdobeAnalyticsEvent(String name) {
        super(name, ListUtils.listOf(AnalyticsProvider.ADOBE));
    }
}
