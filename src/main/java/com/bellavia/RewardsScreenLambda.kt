/*
 * Performs one action per mode and returns a navigation target, or Unit for mode 1. Mode 0
 * describes the selected reward, mode 1 opens a fixed web page, mode 2 targets the leading reward
 * store offer, and any other mode opens item details for the cart's ids. Every branch reads the
 * view model's state flows when invoked, so the result reflects the state at call time.
 */
package com.bellavia

import com.bellavia.CartViewModel2 as PromoViewModel
import com.bellavia.BagState as CartUiState
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.domain.analytics.model.AnalyticsRewardInfo
import com.bellavia.ordering.enums.ToolbarType

/**
 * Rewards screen lambda.
 */
class RewardsScreenLambda(private val viewModel: PromoViewModel, private val mode: Int) :
    Function0<Any?> {

    /**
     * This constructor always selects mode 1.
     */
    constructor(viewModel: PromoViewModel, resources: CountrySpecificResources) : this(viewModel, 1)

    override fun invoke(): Any? {
        when (this.mode) {
            // With no selected reward, the direction gets null. Otherwise the reward's campaign
            // and promotion code are tagged with the promo-code entry path.
            0 -> return RewardInfoDirection(
                (this.viewModel.orderStateFlow.value as BagRewardsState?)
                    ?.selectedReward?.let {
                        AnalyticsRewardInfo(
                            it.campaign,
                            it.promotionCode,
                            RewardEntryPoint.PROMO_CODE.path
                        )
                    }
            )
            1 -> {
                this.viewModel.openUrl5("https://www.restaurant.example/privacy-policy#financial-incentives")
                return Unit
            }
            // The leading offer is cast to a nullable type, so an absent offer passes null.
            2 -> return RewardsNavigation.createDirection(
                null,
                CollectionHelpers.leadingItem(
                    (this.viewModel.uiStateHolder.value as CartUiState).rewardsState.rewardStoreOffers
                ) as RewardsExchangeOffers?,
                true,
                113
            )
            else -> {
                val uiStateHolder = this.viewModel.uiStateHolder
                // The item ids come first, then the modifier ids. When there is no order, each
                // part contributes an empty list.
                val list = CollectionHelpers.concat(
                    (uiStateHolder.value as CartUiState).orderState.order
                        ?.let { OrderExt.itemCmgIds(it) } ?: emptyList(),
                    (uiStateHolder.value as CartUiState).orderState.order
                        ?.let { OrderExt.modifierCmgIds(it) } ?: emptyList()
                )
                // The add-on ids are appended last, and the result becomes an array. With no
                // order, the array is empty.
                val cmgIds = CollectionHelpers.concat(
                    list,
                    (uiStateHolder.value as CartUiState).orderState.order
                        ?.let { OrderExt.addOnCmgIds(it) } ?: emptyList()
                ).toTypedArray()
                return ItemDetailsDirection(cmgIds, ToolbarType.TRANSPARENT_CLOSE)
            }
        }
    }
}
