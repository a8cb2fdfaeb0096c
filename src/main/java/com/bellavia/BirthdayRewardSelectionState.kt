/*
 * Immutable snapshot of the birthday reward picker: offers, expiry text, chosen offer id and
 * whether a selection error shows.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

data class BirthdayRewardSelectionState(
    val globalState: GlobalState,
    val rewardExpiryDate: String?,
    val rewardOffers: List<RewardsExchangeOffers>?,
    val selectedRewardId: String?,
    val showSelectionError: Boolean
) : AchievementState
