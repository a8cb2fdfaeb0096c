package com.bellavia

/**
 * The base that the store-locator and rewards events extend: an [AnalyticsEvent4] whose providers,
 * when an event names none, are every tracker.
 */
open class AnalyticsEvent2 @JvmOverloads constructor(
    name: Any,
    providers: Collection<AnalyticsProvider> = AnalyticsProvider.entries,
) : AnalyticsEvent4(name, providers)
