package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * All six properties are nullable with null defaults, so a page details object with any keys
 * missing still deserializes.
 */
@JsonClassMarker(generateAdapter = true)
data class WebPageDetails(@ConfigField(name = "name") val name: String? = null,
                          @ConfigField(name = "language") val language: String? = null,
                          @ConfigField(name = "pageType") val pageType: String? = null,
                          @ConfigField(name = "pageViews") val pageViews: InteractionCount? = null,
                          @ConfigField(name = "siteRegion") val siteRegion: String? = null,
                          @ConfigField(name = "siteSection") val siteSection: String? = null)
