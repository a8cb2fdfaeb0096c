package com.bellavia.ordering.ui.fragment.rewardswallet.details

import com.bellavia.AddPromotionToOrderUseCase
import com.bellavia.AnalyticsTracker4 as AnalyticsManager
import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.BundlePair
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.DeletePromotionFromOrderUseCase
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.EpopCallback
import com.bellavia.EventChannel
import com.bellavia.MyRewardDetailsState
import com.bellavia.RewardDetailsLoader
import com.bellavia.RewardDetailsObserver
import com.bellavia.RewardDetailsSelectors
import com.bellavia.StateHolder
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.launch
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.viewModelScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Screen model for one reward's details. The reward passed in seeds the state, and every exposed
 * field is read back through a selector over that single state holder, so the view never sees the
 * reward directly.
 */
class MyRewardDetailsViewModel(
    val selectedReward: Reward,
    defaultAppContext: AppContext,
    val addPromotionToOrderUseCase: AddPromotionToOrderUseCase,
    val deletePromotionFromOrderUseCase: DeletePromotionFromOrderUseCase,
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val analyticsManager: AnalyticsManager,
) : BaseViewModel() {

    /**
     * Starts with the default app context, the selected reward, not applied, and no error, so the
     * screen can draw before any load finishes.
     */
    val state = StateHolder(MyRewardDetailsState(defaultAppContext, selectedReward, false, null))

    val rewardName: DerivedState<String?> =
        state.mapState(RewardDetailsSelectors.NAME).toDerivedState()

    val rewardDescription: DerivedState<String?> =
        state.mapState(RewardDetailsSelectors.DESCRIPTION).toDerivedState()

    val terms = listOf(BundlePair("terms", EpopCallback(this, 20)))

    val rewardImage: DerivedState<String?> =
        state.mapState(RewardDetailsSelectors.IMAGE).toDerivedState()

    val rewardCode: DerivedState<String?> =
        state.mapState(RewardDetailsSelectors.CODE).toDerivedState()

    val events = EventChannel()

    val isApplied: DerivedState<Boolean> =
        state.mapState(RewardDetailsSelectors.IS_APPLIED).toDerivedState()


    /**
     * Loading and observing run as two separate coroutines in the view model scope, so neither one
     * waits for the other and both are cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch(block = RewardDetailsLoader(this, null))
        viewModelScope.launch(block = RewardDetailsObserver(this, null))
    }
}
