package com.bellavia

/**
 * The featured meal builder was opened for this meal (kind 7). Sent to Adobe only.
 */
data class FeaturedBuilderEvent(
    val mealName: String?,
) : AnalyticsEvent4("FeaturedBuilder", listOf(AnalyticsProvider.ADOBE))
