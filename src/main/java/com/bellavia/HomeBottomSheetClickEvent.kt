package com.bellavia

/**
 * A card of the home bottom sheet was tapped: the card's key, title, offer name and position, and
 * the Adobe tracking token and data map of the proposition it shows. The Adobe tracker reports the
 * token as a proposition interaction and sends the data map; FullStory sends the card details.
 */
data class HomeBottomSheetClickEvent(
    val cardKey: String,
    val title: String?,
    val offerName: String?,
    val cardPosition: Int,
    val trackingToken: String?,
    val adobeDataMap: Map<String, Any?>?,
) : AnalyticsEvent4("HomeBottomSheetClick", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))
