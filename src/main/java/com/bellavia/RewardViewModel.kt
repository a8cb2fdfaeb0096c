/*
 * View model for a single reward id. It holds purchase and fetch use cases, a points refresher, a
 * navigator and a menu service. Its state starts as RewardDetailsState(false, null, false), and
 * construction launches RewardPurchaseLambda in viewModelScope, which is cancelled when the view
 * model is cleared.
 */
package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.CheckoutOwner
import com.bellavia.MenuService

class RewardViewModel(
    val rewardId: String,
    val purchaseReward: PurchaseOfferUseCase,
    val fetchRewards: FetchRewardsUseCase,
    val syncRewards: PointsRefreshCoroutine,
    val navigator: CheckoutOwner,
    val baseSummary: MenuService
) : BaseViewModel() {
    val state = StateHolder3(RewardDetailsState(false, null, false))

    /**
     * state is declared above init, so it is already initialised when the launched coroutine first
     * runs.
     */
    init {
        this.viewModelScope.launch { RewardPurchaseLambda(this@RewardViewModel).run() }
    }
}
