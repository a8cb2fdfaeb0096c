package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Every property is optional with a null default, so an empty JSON object parses to all nulls.
 */
@JsonClassMarker(generateAdapter = true)
data class RewardsExchangeOffersType(
    @ConfigField(name = "offerType")
    val offerType: String? = null,

    @ConfigField(name = "title")
    val title: String? = null,

    @ConfigField(name = "description")
    val description: String? = null,

    @ConfigField(name = "sortOrder")
    val sortOrder: Int? = null,

    @ConfigField(name = "mediaUri")
    val mediaUri: String? = null
)
