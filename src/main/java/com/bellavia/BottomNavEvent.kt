package com.bellavia

/**
 * A bottom navigation tab was shown or tapped (kind 13): its title and page name; isInteraction is true for a tap. Sent to Adobe only.
 */
data class BottomNavEvent(
    val title: String?,
    val pageName: String,
    val isInteraction: Boolean?,
) : AnalyticsEvent4("BottomNav", listOf(AnalyticsProvider.ADOBE))
