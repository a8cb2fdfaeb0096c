/*
 * Display texts and media link for a redeemed reward. Every field is optional and defaults to
 * null, and the JSON key "terms" maps to termsAndConditions.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RedeemDisplayInfo(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "terms") val termsAndConditions: String? = null,
    @Json(name = "mediaUri") val mediaUri: String? = null
)
