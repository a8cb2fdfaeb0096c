package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is nullable and defaults to null, so any subset of keys, including an empty
 * object, deserializes; the adapter relies on these defaults when a key is absent.
 */
@JsonClassMarker(generateAdapter = true)
data class WebInteraction(@ConfigField(name = "name") val name: String? = null,
                          @ConfigField(name = "type") val type: String? = null,
                          @ConfigField(name = "linkClicks") val linkClicks: InteractionCount? = null,
                          @ConfigField(name = "linkModuleName") val linkModuleName: String? = null,
                          @ConfigField(name = "linkName") val linkName: String? = null,
                          @ConfigField(name = "linkSection") val linkSection: String? = null,
                          @ConfigField(name = "linkCategory") val linkCategory: String? = null,
                          @ConfigField(name = "layer") val layer: String? = null,
                          @ConfigField(name = "layerType") val layerType: String? = null,
                          @ConfigField(name = "linkPosition") val linkPosition: String? = null,
                          @ConfigField(name = "linkTitle") val linkTitle: String? = null,
                          @ConfigField(name = "linkSubtitle") val linkSubtitle: String? = null,
                          @ConfigField(name = "linkType") val linkType: String? = null,
                          @ConfigField(name = "ctaClicks") val ctaClicks: InteractionCount? = null,
                          @ConfigField(name = "ctaNameType") val ctaNameType: String? = null,
                          @ConfigField(name = "carouselClicks") val carouselClicks: InteractionCount? = null,
                          @ConfigField(name = "ajoOfferName") val ajoOfferName: String? = null)
