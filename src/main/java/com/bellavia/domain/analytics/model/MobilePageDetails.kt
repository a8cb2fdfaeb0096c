package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * A JSON adapter is generated for this class; field order and defaults here must match that
 * adapter's mask bits.
 */
@JsonClassMarker(generateAdapter = true)
/**
 * Holds page details for analytics.
 */
data class MobilePageDetails(
    @ConfigField(name = "siteRegion") val siteRegion: String,
    @ConfigField(name = "siteSection") val siteSection: String,
    @ConfigField(name = "language") val language: String,
    @ConfigField(name = "pageType") val pageType: String,
    @ConfigField(name = "subPageName") val subPageName: String? = null,
    @ConfigField(name = "previousPage") val previousPage: String? = null,
    @ConfigField(name = "pageViews") val pageViews: InteractionCount = InteractionCount.ONE
)
