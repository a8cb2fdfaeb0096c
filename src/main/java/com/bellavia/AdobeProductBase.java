/*
 * Abstract base for named analytics events whose provider list holds only AnalyticsProvider.ADOBE.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class AdobeProductBase extends AnalyticsEvent4 {
    public AdobeProductBase(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
