/*
 * Wraps the required list of reward store offers, read from the key "rewardStoreOffers".
 */
package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

@JsonClassMarker(generateAdapter = true)
data class RewardStoreOffersResponse(
    @Json(name = "rewardStoreOffers") val rewardStoreOffers: List<RewardsExchangeOffers>
)
