package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every field has a default, so an empty JSON object gives an instance with all four fields null.
 */
@JsonClassMarker(generateAdapter = true)
data class RedeemDisplayInfo(
    @ConfigField(name = "title") val title: String? = null,
    @ConfigField(name = "description") val description: String? = null,
    @ConfigField(name = "terms") val termsAndConditions: String? = null,
    @ConfigField(name = "mediaUri") val mediaUri: String? = null
)
