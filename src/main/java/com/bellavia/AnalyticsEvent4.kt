package com.bellavia

/**
 * Base of every analytics event: its name and the providers it is sent to. The analytics manager
 * hands an event only to the trackers of those providers.
 */
abstract class AnalyticsEvent4(
    val name: String,
    val providers: Collection<AnalyticsProvider>,
)
