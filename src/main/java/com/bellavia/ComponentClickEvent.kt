package com.bellavia

/**
 * A page component was tapped (kind 11): its label, section, text and flow. Sent to Adobe only.
 */
data class ComponentClickEvent(
    val label: String?,
    val sectionName: String?,
    val text: String?,
    val flowName: String?,
) : AnalyticsEvent4("ComponentClick", listOf(AnalyticsProvider.ADOBE))
