package com.bellavia

/**
 * The rewards extras page was opened from a card with this title (kind 12: a "go to extras" interaction). Sent to Adobe only.
 */
data class ExtrasPageEvent(
    val title: String?,
) : AnalyticsEvent4("ExtrasPage", listOf(AnalyticsProvider.ADOBE))
