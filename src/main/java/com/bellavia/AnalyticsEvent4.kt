package com.bellavia

/**
 * Base of every analytics event: its name and the providers it is sent to. The analytics manager
 * hands an event only to the trackers of those providers.
 */
open class AnalyticsEvent4(
    val name: Any,
    val providers: Collection<AnalyticsProvider>,
)
