/*
 * Backs the rewards store onboarding screen with one RewardsStoreState, which starts from the
 * default app context and StoreDefaults.initialItems. Separate streams for the store name,
 * onboarding, offers type, selected store and profile are each mapped from that state and drop
 * repeated values. On creation, two tasks are launched in viewModelScope: one loads the store data
 * and the other observes the profile, and each receives this view model.
 */
package com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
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
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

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
        uiState.map(RewardsStoreMappers.storeName).distinctUntilChanged()

    val onboardingState = uiState.map(RewardsStoreMappers.onboarding).distinctUntilChanged()

    val offersTypeState =
        uiState.map(RewardsStoreMappers.offersType).distinctUntilChanged()

    /**
     * Unlike the other streams, this one maps through a ViewModelStateMapper that is given this
     * view model, so the mapping can reach view model members rather than only the state.
     */
    val storeSelectedState = uiState.map(ViewModelStateMapper(this, 24)).distinctUntilChanged()

    val profileState = uiState.map(RewardsStoreMappers.profile).distinctUntilChanged()


    /**
     * Placed after every derived stream, so both tasks start only once those streams have been
     * initialized.
     */
    init {
        this.viewModelScope.launch(block = LoadRewardsStoreTask(this, null))
        this.viewModelScope.launch(block = ObserveProfileTask(this, null))
    }
}
