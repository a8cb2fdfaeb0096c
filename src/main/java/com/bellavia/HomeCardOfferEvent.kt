/*
 * Analytics event describing a card offer through its title, link and call-to-action fields plus
 * optional offer data. Every instance passes its key and the fixed providers ADOBE and FULL_STORY
 * to AnalyticsEvent4, and linkName, layerType and linkPosition default to null.
 */
package com.bellavia

import com.bellavia.domain.analytics.model.HomeCardOfferData

class HomeCardOfferEvent(
    key: String,
    val title: String,
    val description: String?,
    val ctaName: String,
    val subtitle: String?,
    val linkType: String,
    val ajoOfferName: String,
    val linkSection: String,
    val extra: String?,
    val offerData: HomeCardOfferData?,
    val linkName: String? = null,
    val layerType: String? = null,
    val linkPosition: String? = null,
) : AnalyticsEvent4(
    key,
    listOf(*arrayOf<AnalyticsProvider>(
            AnalyticsProvider.ADOBE,
            AnalyticsProvider.FULL_STORY
        ))
)
