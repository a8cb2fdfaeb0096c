/*
 * Backs the pepper screen with one state that starts from the default app context with its flags
 * false and its optional fields null. pepperContent is the only derived view value, and equal
 * values are not emitted twice. At construction, a listener is attached to the state and then two
 * jobs are launched in viewModelScope, one for the profile and one for the app context.
 * pepperEvents is a separate channel whose payload is typed Any.
 */
package com.bellavia.ordering.ui.fragment.pepper

import com.bellavia.AppContext
import com.bellavia.AppContextFlowUseCase
import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.EventChannel
import com.bellavia.GetProfileUseCase
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.PepperAppContextJob
import com.bellavia.PepperInitialState
import com.bellavia.PepperProfileJob
import com.bellavia.PepperSelectors
import com.bellavia.StateHolder
import com.bellavia.BaseViewModel
import com.bellavia.addListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class PepperViewModel(
    defaultAppContext: AppContext,
    val profileUseCase: GetProfileUseCase,
    val isEnrolledInLoyaltyUseCase: IsEnrolledInLoyaltyUseCase,
    val currentOrderUseCase: CurrentOrderFlowUseCase,
    val appContextFlowUseCase: AppContextFlowUseCase
) : BaseViewModel() {

    val pepperState = StateHolder(
        PepperInitialState(defaultAppContext, false, null, false, null)
    )

    val pepperContent = pepperState.map(PepperSelectors.pepperContent).distinctUntilChanged()

    val pepperEvents = EventChannel<Any>()

    init {
        // The listener is registered before either job is launched, so it is already attached when
        // those coroutines start changing the state.
        pepperState.addListener(PepperSelectors.initialUpdate)
        this.viewModelScope.launch(block = PepperProfileJob(this, null))
        this.viewModelScope.launch(block = PepperAppContextJob(this, null))
    }
}
