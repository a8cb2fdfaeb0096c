/*
 * Exposes the participant welcome screen's title and message as LiveData. Both are derived from a
 * single welcome state that starts with a null field and have repeats dropped. WelcomeLoadJob is
 * launched in viewModelScope during construction, so it is cancelled together with the ViewModel.
 */
package com.bellavia.ordering.ui.fragment.participant.welcome

import com.bellavia.CurrentOrderFlowUseCase
import com.bellavia.StateHolder
import com.bellavia.ParticipantWelcomeState
import com.bellavia.WelcomeLoadJob
import com.bellavia.WelcomeSelectors
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

class ParticipantWelcomeViewModel(
    val currentOrderFlowUseCase: CurrentOrderFlowUseCase
) : BaseViewModel() {

    /**
     * Starts with null, so the title and message selectors must handle that value until something
     * replaces it.
     */
    val welcomeState = StateHolder(
        ParticipantWelcomeState(null)
    )

    val welcomeTitle = welcomeState.map(WelcomeSelectors.title).distinctUntilChanged()

    val welcomeMessage = welcomeState.map(WelcomeSelectors.message).distinctUntilChanged()

    init {
        this.viewModelScope.launch(block = WelcomeLoadJob(this, null))
    }
}
