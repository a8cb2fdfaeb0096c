/*
 * Carries page-level details of a web event as six optional fields, which WebJsonAdapter reads as
 * the webPageDetails member of Web.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every default is null, so any subset of the six keys decodes.
 */
@JsonClassMarker(generateAdapter = true)
data class WebPageDetails(@Json(name = "name") val name: String? = null,
                          @Json(name = "language") val language: String? = null,
                          @Json(name = "pageType") val pageType: String? = null,
                          @Json(name = "pageViews") val pageViews: InteractionCount? = null,
                          @Json(name = "siteRegion") val siteRegion: String? = null,
                          @Json(name = "siteSection") val siteSection: String? = null)
