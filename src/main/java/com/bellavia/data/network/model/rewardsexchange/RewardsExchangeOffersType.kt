/*
 * Describes one offer type with five optional fields, each null when its JSON key is missing. The
 * annotation pairs it with RewardsExchangeOffersTypeJsonAdapter.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RewardsExchangeOffersType(
    @Json(name = "offerType")
    val offerType: String? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "sortOrder")
    val sortOrder: Int? = null,

    @Json(name = "mediaUri")
    val mediaUri: String? = null
)
