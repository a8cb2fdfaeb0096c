/*
 * Screen model for choosing a reward to redeem against the bag, fed by one state object that holds
 * the offers for the given cmgIds together with the points. onStart loads both and folds them into
 * that state, and two derived streams pass the offers and the summary to the screen. A redeem
 * click buys the offer, then adds its promotion code to the order, and signals a return to the bag
 * only when both steps succeed. A terms click opens the terms screen for that offer, and the
 * remaining listener callbacks do nothing.
 */
package com.bellavia.ordering.ui.fragment.rewards

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AddPromotionParams
import com.bellavia.ApiSuccess
import com.bellavia.EventChannel
import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse
import com.bellavia.BagRewardItem
import com.bellavia.SelectBagRewardState
import com.bellavia.ActionToRewardTerms
import com.bellavia.GetBagOffersUseCase
import com.bellavia.GetPointsUseCase
import com.bellavia.PurchaseOfferUseCase
import com.bellavia.RewardsUseCase
import com.bellavia.SetContextualBagRedemptionValueUseCase
import com.bellavia.StateHolder
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.BaseViewModel
import kotlinx.coroutines.launch

class SelectBagRewardViewModel(
    private val cmgIds: Array<String>,
    private val getBagOffersUseCase: GetBagOffersUseCase,
    private val getPointsUseCase: GetPointsUseCase,
    private val rewardsUseCase: RewardsUseCase,
    private val purchaseOfferUseCase: PurchaseOfferUseCase,
    private val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    private val setContextualBagRedemptionValueUseCase: SetContextualBagRedemptionValueUseCase
) : BaseViewModel(), ViewModelEventListener<BagRewardItem> {

    /**
     * Starts with an empty offer list, so observers see no offers until the first onStart load
     * completes.
     */
    private val bagState = StateHolder(SelectBagRewardState(emptyList(), 0, false, false))

    /**
     * distinctUntilChanged keeps observers from being notified when an update leaves the offers
     * equal, for example one that changes only the summary.
     */
    val bagRewards = bagState
        .mapState { it.offers }
        .distinctUntilChanged()

    val bagRewardSummary = bagState
        .mapState { it.summary }
        .distinctUntilChanged()

    // Fired once a redeemed reward stands in the order: the screen goes back to the bag.
    val goBackEvent = EventChannel<Unit>()

    override fun onAction(id: Int, data: BagRewardItem) {}

    override fun onSelect(data: BagRewardItem) {}

    override fun onStart(owner: LifecycleOwner) {
        // Both use cases run one after the other in one coroutine, so points are fetched only
        // after offers return, and the state changes once with both results; every onStart
        // launches another such load.
        viewModelScope.launch {
            // Load bag offers and points
            val offers = getBagOffersUseCase(cmgIds)
            val points = getPointsUseCase(Unit)
            bagState.update { it.withResults(offers, points) }
        }
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onClick(id: Int, data: BagRewardItem) {
        val offer = data.offer
        when (id) {
            R.id.btn_redeem_reward -> {
                viewModelScope.launch {
                    val purchase = purchaseOfferUseCase(offer.id)
                    // The bought offer's promotion code goes on the order as a reward.
                    val code = ((purchase as? ApiSuccess<*>)?.data as? RewardPurchaseResponse)?.promotionCode
                    // A failed purchase, a payload that is not a RewardPurchaseResponse or a null
                    // promotion code ends the coroutine silently; a failed add also leaves the
                    // screen where it is.
                    if (code != null && addPromotionToOrderUseCase(AddPromotionParams(code, true)) is ApiSuccess<*>) {
                        goBackEvent.value = Unit
                    }
                }
            }

            R.id.tv_view_terms -> {
                // Uses the clicked offer's own terms and title, so the terms screen needs no
                // further lookup.
                navController.navigate(
                    ActionToRewardTerms(
                        termsOriginType = TermsOriginType.REWARDS_EXCHANGE_DETAILS,
                        offerTerms = offer.terms,
                        offerTitle = offer.title,
                        toolbarType = ToolbarType.UP
                    )
                )
            }
        }
    }
}
