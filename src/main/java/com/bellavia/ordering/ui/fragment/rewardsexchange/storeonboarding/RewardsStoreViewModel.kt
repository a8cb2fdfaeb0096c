package com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.FlowUtils
import com.bellavia.GetProfileUseCase
import com.bellavia.GetRewardsExchangeOffersTypeUseCase
import com.bellavia.LoadRewardsStoreTask
import com.bellavia.ObserveProfileTask
import com.bellavia.RewardsStoreMappers
import com.bellavia.RewardsStoreState
import com.bellavia.StateHolder
import com.bellavia.StoreDefaults
import com.bellavia.UpdateSeenRewardsExchangeOnboardingUseCase
import com.bellavia.ViewModelStateMapper
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Screen model for rewards store onboarding. Each exposed state is a projection of the single
 * uiState.
 */
class RewardsStoreViewModel(
    defaultAppContext: AppContext,
    val appContextFlowUseCase: AppContextFlowUseCase,
    val getRewardsExchangeOffersTypeUseCase: GetRewardsExchangeOffersTypeUseCase,
    val profileUseCase: GetProfileUseCase,
    val updateSeenRewardsExchangeOnboardingUseCase: UpdateSeenRewardsExchangeOnboardingUseCase
) : BaseViewModel() {

    val uiState = StateHolder(
        RewardsStoreState(defaultAppContext, false, StoreDefaults.initialItems, null, 0)
    )

    val storeNameState =
        FlowUtils.asDerived(FlowUtils.mapState(uiState, RewardsStoreMappers.storeName))

    val onboardingState = FlowUtils.asDerived(FlowUtils.mapState(uiState, RewardsStoreMappers.onboarding))

    val offersTypeState =
        FlowUtils.asDerived(FlowUtils.mapState(uiState, RewardsStoreMappers.offersType))

    /**
     * This mapper is built with the view model itself, so the value can depend on members beyond
     * uiState.
     */
    val storeSelectedState = FlowUtils.asDerived(FlowUtils.mapState(uiState, ViewModelStateMapper(this, 24)))

    val profileState = FlowUtils.asDerived(FlowUtils.mapState(uiState, RewardsStoreMappers.profile))


    /**
     * Kept after all derived properties so the launched tasks never touch uninitialized fields.
     * Loading the store and observing the profile run concurrently, and either may update uiState
     * first.
     */
    init {
        this.viewModelScope.launch(block = LoadRewardsStoreTask(this, null))
        this.viewModelScope.launch(block = ObserveProfileTask(this, null))
    }
}
