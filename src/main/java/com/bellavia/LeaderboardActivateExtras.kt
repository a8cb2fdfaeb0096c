/*
 * Analytics event carrying page, offer item and carousel position fields, sent with an empty name
 * to ADOBE and FULL_STORY.
 */
package com.bellavia

data class LeaderboardActivateExtras(
    val webPageName: String,
    val siteSection: String,
    val isCarousel: Boolean,
    val itemId: Long,
    val offerType: String,
    val offerTitle: String,
    val carouselIndexPosition: Int
) : AnalyticsEvent4(
    name = "",
    providers = listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
)
