package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.PointsRefreshCoroutine as PaymentMethodRepository
import com.bellavia.CheckoutOwner as ConfigRepository
import com.bellavia.MenuService as MenuCache

class RewardViewModel(
    val rewardId: String,
    val purchaseReward: PurchaseOfferUseCase,
    val fetchRewards: FetchRewardsUseCase,
    val syncRewards: PaymentMethodRepository,
    val navigator: ConfigRepository,
    val baseSummary: MenuCache
) : BaseViewModel() {
    val state = StateHolder3(RewardDetailsState(false, null, false))

    init {
        // Reward loading starts as soon as the view model is constructed, in the view model's own
        // scope.
        this.viewModelScope.launch { RewardPurchaseLambda(this@RewardViewModel).run() }
    }
}
