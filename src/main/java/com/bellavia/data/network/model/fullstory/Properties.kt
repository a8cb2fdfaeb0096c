package com.bellavia.data.network.model.fullstory

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * JSON key names come from the ConfigField annotations, not the property names, so two keys with
 * hyphens map to camelCase properties. Every field is nullable, so a missing or null key yields
 * null and never fails parsing.
 */
@JsonClassMarker(generateAdapter = true)
data class Properties
(
    @ConfigField(name = "ajoOfferName")
    val ajoOfferName: String?,
    @ConfigField(name = "appSection")
    val appSection: String?,
    @ConfigField(name = "cardPosition")
    val cardPosition: String?,
    @ConfigField(name = "componentType")
    val componentType: String?,
    @ConfigField(name = "data-analytics-card")
    val dataAnalyticsCard: String?,
    @ConfigField(name = "data-analytics-section")
    val dataAnalyticsSection: String?,
    @ConfigField(name = "linkName")
    val linkName: String?,
    @ConfigField(name = "linkPosition")
    val linkPosition: String?,
    @ConfigField(name = "linkSection")
    val linkSection: String?,
    @ConfigField(name = "linkTitle")
    val linkTitle: String?,
    @ConfigField(name = "offerCategory")
    val offerCategory: String?,
    @ConfigField(name = "page")
    val page: String?,
    @ConfigField(name = "errorMessage")
    val errorMessage: String?,
    @ConfigField(name = "errorName")
    val errorName: String?,
    @ConfigField(name = "errorType")
    val errorType: String?,
    @ConfigField(name = "errorCode")
    val errorCode: String?,
)
