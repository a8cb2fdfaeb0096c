package com.bellavia

/**
 * A home card seen at [position] (HomeOffersLoader kind 5): its id, headline, call to action,
 * detail and tracking label, sent to FullStory and Adobe.
 */
class CardViewEvent(
    val position: Int,
    val cardId: String?,
    val title: String?,
    val ctaName: String,
    val detail: String?,
    val trackingLabel: String?,
) : AnalyticsEvent4("HomeCardView", listOf(AnalyticsProvider.FULL_STORY, AnalyticsProvider.ADOBE))
