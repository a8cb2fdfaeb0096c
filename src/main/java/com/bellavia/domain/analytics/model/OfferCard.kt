package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class OfferCard(
    @ConfigField(name = "isActivated") val isActivated: Boolean,
    @ConfigField(name = "offerName") val offerName: String,
    @ConfigField(name = "offerType") val offerType: String,
    @ConfigField(name = "offerSource") val offerID: String,
)
