package com.bellavia

/**
 * Analytics events without data that the view models track by name.
 */
object AnalyticsEvents {
    /** The no-network screen's retry (its one action). */
    @JvmField
    val RETRY = AnalyticsEvent4("Retry", listOf(AnalyticsProvider.ADOBE))

    /** A fulfilment type (pickup or delivery) chosen on the home screen. */
    @JvmField
    val FULFILMENT_TYPE_SELECTED = AnalyticsEvent4("FulfilmentTypeSelected", listOf(AnalyticsProvider.ADOBE))
}
