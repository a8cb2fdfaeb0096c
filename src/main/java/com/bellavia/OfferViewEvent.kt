package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData

/**
 * A home promo card seen at [position] (HomeOffersLoader kind 5), with its XDM page-view
 * [attributes], sent to FullStory and Adobe.
 */
class OfferViewEvent(
    val position: Int,
    val cardId: String?,
    val title: String,
    val ctaName: String,
    val linkName: String?,
    val trackingLabel: String?,
    val offerData: HomeCardOfferData?,
    val section: String?,
    val campaign: String?,
    val variant: String?,
    val linkType: String,
    val attributes: Map<String, Any?>,
) : AnalyticsEvent4("HomeOfferView", listOf(AnalyticsProvider.FULL_STORY, AnalyticsProvider.ADOBE))
