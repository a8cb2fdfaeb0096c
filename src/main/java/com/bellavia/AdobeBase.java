/*
 * Base for analytics events whose provider list holds only the Adobe provider.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

public abstract class AdobeBase extends AnalyticsEvent4 {
    public AdobeBase(String name) {
        super(name, CollectionsKt.listOf(AnalyticsProvider.ADOBE));
    }
}
