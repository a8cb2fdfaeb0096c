/*
 * Holds the interaction details of one web event as seventeen optional fields, each bound by @Json
 * to a JSON key spelled the same as the property; three of them are InteractionCount values and
 * the rest are strings, and WebJsonAdapter reads one as the webInteraction member of Web.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every parameter defaults to null, so any subset of keys, even none, builds a valid instance; the
 * parameter order and types must stay in step with the getDeclaredConstructor list in
 * WebInteractionJsonAdapter, which finds the synthetic defaults constructor by position.
 */
@JsonClassMarker(generateAdapter = true)
data class WebInteraction(@Json(name = "name") val name: String? = null,
                          @Json(name = "type") val type: String? = null,
                          @Json(name = "linkClicks") val linkClicks: InteractionCount? = null,
                          @Json(name = "linkModuleName") val linkModuleName: String? = null,
                          @Json(name = "linkName") val linkName: String? = null,
                          @Json(name = "linkSection") val linkSection: String? = null,
                          @Json(name = "linkCategory") val linkCategory: String? = null,
                          @Json(name = "layer") val layer: String? = null,
                          @Json(name = "layerType") val layerType: String? = null,
                          @Json(name = "linkPosition") val linkPosition: String? = null,
                          @Json(name = "linkTitle") val linkTitle: String? = null,
                          @Json(name = "linkSubtitle") val linkSubtitle: String? = null,
                          @Json(name = "linkType") val linkType: String? = null,
                          @Json(name = "ctaClicks") val ctaClicks: InteractionCount? = null,
                          @Json(name = "ctaNameType") val ctaNameType: String? = null,
                          @Json(name = "carouselClicks") val carouselClicks: InteractionCount? = null,
                          @Json(name = "ajoOfferName") val ajoOfferName: String? = null)
