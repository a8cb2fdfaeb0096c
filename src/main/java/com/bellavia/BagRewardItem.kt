package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/** A row of the bag reward selection list: a reward store [offer] the bag can take. */
data class BagRewardItem(val offer: RewardsExchangeOffers)
