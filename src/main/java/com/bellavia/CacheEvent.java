/*
 * Abstract named analytics event whose provider list always holds just AnalyticsProvider.ADOBE.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class CacheEvent extends AnalyticsEvent4 {
    
    public CacheEvent(final String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
