package com.bellavia

/**
 * "Start an order" was tapped, for this promotion (kind 14). Sent to Adobe only.
 */
data class StartOrderEvent(
    val promoName: String?,
) : AnalyticsEvent4("StartOrder", listOf(AnalyticsProvider.ADOBE))
