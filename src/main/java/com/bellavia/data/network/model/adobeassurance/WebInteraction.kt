/*
 * Models an interaction object of sixteen optional fields: thirteen strings and three Value fields
 * (carouselClicks, ctaClicks, linkClicks).
 */
package com.bellavia.data.network.model.adobeassurance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker
import com.bellavia.Model

@JsonClassMarker(generateAdapter = true)
data class WebInteraction(
    @Json(name = "ajoOfferName") val ajoOfferName: String?,
    @Json(name = "carouselClicks") val carouselClicks: Value?,
    @Json(name = "ctaClicks") val ctaClicks: Value?,
    @Json(name = "ctaNameType") val ctaNameType: String?,
    @Json(name = "layerType") val layerType: String?,
    @Json(name = "linkCategory") val linkCategory: String?,
    @Json(name = "linkClicks") val linkClicks: Value?,
    @Json(name = "linkModuleName") val linkModuleName: String?,
    @Json(name = "linkName") val linkName: String?,
    @Json(name = "linkPosition") val linkPosition: String?,
    @Json(name = "linkSection") val linkSection: String?,
    @Json(name = "linkSubtitle") val linkSubtitle: String?,
    @Json(name = "linkTitle") val linkTitle: String?,
    @Json(name = "linkType") val linkType: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "type") val type: String?
) : Model()
