package com.bellavia

import com.bellavia.data.network.model.upsell.UpsellItem

/**
 * Upsell items were shown ([upsellItems], personalized when [isLoggedIn]). Sent only to the Adobe
 * analytics provider under the name "UpsellImpression".
 */
data class UpsellImpression(
    val upsellItems: List<UpsellItem>,
    val isLoggedIn: Boolean,
) : AnalyticsEvent4(
    "UpsellImpression",
    listOf(AnalyticsProvider.ADOBE),
)
