package com.bellavia;

public abstract class CacheEvent extends AnalyticsEvent4 {
    
    public CacheEvent(final String name) {
        super(name, CollectionUtils.of(AnalyticsProvider.ADOBE));
    }
}
