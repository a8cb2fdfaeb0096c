/*
 * Holds the offers list read from the JSON key rewardStoreOffers, null when absent; annotated for
 * its Moshi adapter.
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RewardsExchangeOffersResponse(
    @Json(name = "rewardStoreOffers")
    val rewardsExchangeOffers: List<RewardsExchangeOffers>? = null
)
