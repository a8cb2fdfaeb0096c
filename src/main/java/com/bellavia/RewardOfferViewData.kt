package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/**
 * Pairs a rewards exchange offer with the current points balance.
 */
data class RewardOfferViewData private constructor(
    val offer: RewardsExchangeOffers,
    val currentPoints: Int
) {
    /**
     * Takes the points first. Both argument orders build the same value.
     */
    constructor(currentPoints: Int, offer: RewardsExchangeOffers) : this(offer, currentPoints)
}
