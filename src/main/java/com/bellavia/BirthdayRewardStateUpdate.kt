package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse

/**
 * The birthday reward screen's state changes (GiftCardViewModel's store), chosen by [kind]:
 * 5 loading, 6 failed, 7 show the "select a reward" error, 11 the reward's expiry date ([value]),
 * 22 the offers of the response ([value]) loaded.
 */
class BirthdayRewardStateUpdate(val kind: Int, val value: Any? = null) :
    (BirthdayRewardSelectionState) -> BirthdayRewardSelectionState {
    override fun invoke(state: BirthdayRewardSelectionState): BirthdayRewardSelectionState =
        when (kind) {
            5 -> state.copy(globalState = GlobalState.Loading)
            6 -> state.copy(globalState = GlobalState.Error)
            7 -> state.copy(showSelectionError = true)
            11 -> state.copy(rewardExpiryDate = value as String)
            else -> state.copy(
                globalState = GlobalState.Idle,
                rewardOffers = (value as RewardsExchangeOffersResponse).rewardsExchangeOffers,
            )
        }
}
