/*
 * Groups rewards exchange offers with a favourite-icon animation flag and a no-argument completion
 * callback.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

public data class RewardsExchangeOffersWrapper(
    val rewardsExchangeOffers: RewardsExchangeOffers,
    val canAnimateFavouriteIcon: Boolean,
    val onAnimateComplete: Function0<Unit>,
)
