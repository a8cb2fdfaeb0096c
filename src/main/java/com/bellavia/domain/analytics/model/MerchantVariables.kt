/*
 * Holds eight strings for Moshi, each under its own JSON key. Seven default to an empty string and
 * cannot be null, while upsellType may be null and defaults to null.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MerchantVariables(
    @Json(name = "beansChoice")
    val beansChoice: String = "",
    @Json(name = "drinks")
    val drinks: String = "",
    @Json(name = "includedSides")
    val includedSides: String = "",
    @Json(name = "otherOptions")
    val otherOptions: String = "",
    @Json(name = "proteinChoice")
    val proteinChoice: String = "",
    @Json(name = "riceChoice")
    val riceChoice: String = "",
    @Json(name = "topThingsChoice")
    val topThingsChoice: String = "",
    @Json(name = "upsellType")
    val upsellType: String? = null,
)
