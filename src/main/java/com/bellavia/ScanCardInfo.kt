/*
 * Immutable holder of a join-rewards-card flag plus optional scan and rewards-exchange data;
 * ScanCardInfo() gives false and two nulls.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.domain.model.scanfab.ScanFabData

data class ScanCardInfo(
    val showJoinRewardCard: Boolean = false,
    val scanInfo: ScanFabData? = null,
    val rewardInfo: RewardsExchangeOffers? = null
)
