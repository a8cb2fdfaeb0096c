package com.bellavia.data.network.model.rewardsexchange

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * rewardStoreOffers has no default, so the JSON must contain this key.
 */
@JsonClassMarker(generateAdapter = true)
data class RewardStoreOffersResponse(
    @ConfigField(name = "rewardStoreOffers") val rewardStoreOffers: List<RewardsExchangeOffers>
)
