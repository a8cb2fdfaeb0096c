/*
 * Describes one analytics page view. The site, language and page type are required. The sub-page,
 * previous page and view count have defaults that the JSON adapter falls back on.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Leaving out pageViews gives InteractionCount.ONE rather than null.
 */
@JsonClassMarker(generateAdapter = true)
/**
 * Holds page details for analytics.
 */
data class MobilePageDetails(
    @Json(name = "siteRegion") val siteRegion: String,
    @Json(name = "siteSection") val siteSection: String,
    @Json(name = "language") val language: String,
    @Json(name = "pageType") val pageType: String,
    @Json(name = "subPageName") val subPageName: String? = null,
    @Json(name = "previousPage") val previousPage: String? = null,
    @Json(name = "pageViews") val pageViews: InteractionCount = InteractionCount.ONE
)
