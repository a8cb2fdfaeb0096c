package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * JSON key names come from the Json annotations, not the property names, so two keys with
 * hyphens map to camelCase properties. Every field is nullable, so a missing or null key yields
 * null and never fails parsing.
 */
@JsonClassMarker(generateAdapter = true)
data class Properties
(
    @Json(name = "ajoOfferName")
    val ajoOfferName: String?,
    @Json(name = "appSection")
    val appSection: String?,
    @Json(name = "cardPosition")
    val cardPosition: String?,
    @Json(name = "componentType")
    val componentType: String?,
    @Json(name = "data-analytics-card")
    val dataAnalyticsCard: String?,
    @Json(name = "data-analytics-section")
    val dataAnalyticsSection: String?,
    @Json(name = "linkName")
    val linkName: String?,
    @Json(name = "linkPosition")
    val linkPosition: String?,
    @Json(name = "linkSection")
    val linkSection: String?,
    @Json(name = "linkTitle")
    val linkTitle: String?,
    @Json(name = "offerCategory")
    val offerCategory: String?,
    @Json(name = "page")
    val page: String?,
    @Json(name = "errorMessage")
    val errorMessage: String?,
    @Json(name = "errorName")
    val errorName: String?,
    @Json(name = "errorType")
    val errorType: String?,
    @Json(name = "errorCode")
    val errorCode: String?,
)
