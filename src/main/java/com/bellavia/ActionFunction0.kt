/*
 * Maps an integer code to one behaviour over a RewardsExchangeViewModel2, run on invoke: some
 * codes act on the view model and return Unit, others build a value from its current offer or
 * state.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType

/**
 * Actions of the rewards exchange screen, chosen by [action].
 */
class ActionFunction0(
    private val outer: RewardsExchangeViewModel2,
    private val action: Int
) :
    () -> Any {

    /**
     * Codes outside 0 to 5 reach the else branch and return a ToDefaultRewardConfirmationAction.
     */
    override fun invoke() = when (action) {
        1 -> {
            ViewModelExt.launch(outer) { outer.redeemOffer() }
            Unit
        }
        // Codes 2 and 5 behave identically.
        2,5 -> {
            outer.state.update {
                it.copy(dialog = null)
            }
            Unit
        }
        // Terms and title are both null when the channel holds no offer.
        3 -> ComposeRouteContent.termsDestination(
            TermsOriginType.REWARDS_EXCHANGE_DETAILS,
            (outer.offerChannel.get() as RewardsExchangeOffers?)?.terms, (outer.offerChannel.get() as RewardsExchangeOffers?)?.title,
        )
        4 -> FoodRewardConfirmationDirections(
            ToolbarType.TRANSPARENT_CLOSE,
            (outer.state.get() as RewardsExchangeState).isFromAccount
        )
        0 -> {
            outer.openShop()
            Unit
        }
        else -> ToDefaultRewardConfirmationAction(
            ToolbarType.TRANSPARENT_CLOSE,
            (outer.state.get() as RewardsExchangeState).isFromAccount
        )
    }
}
