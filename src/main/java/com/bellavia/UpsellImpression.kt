package com.bellavia

/**
 * Sent only to the Adobe analytics provider under the name "UpsellImpression".
 */
data class UpsellImpression(
    val upsellItems: List<*>,
    val isLoggedIn: Boolean,
) : AnalyticsEvent4(
    "UpsellImpression",
    listOf(AnalyticsProvider.ADOBE),
)
