/*
 * View model that holds a ParticipantWelcomeState in an observable holder, starting from a state
 * built with null. It exposes two LiveData string streams, each mapped from that holder through a
 * WelcomeSelectors function. Construction also launches a coroutine that gets this view model.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuFilterViewModel extends BaseViewModel {
    public final CurrentOrderFlowUseCase repository;
    public final EventSender navigator;
    public final SessionManager stateStore;
    public final ObservableState<ParticipantWelcomeState> stateFlow;
    public final LiveData<String> uiState;
    public final LiveData<String> events;

    public MenuFilterViewModel(CurrentOrderFlowUseCase repository2, EventSender authUseCase, SessionManager sessionManager) {
        this.repository = repository2;
        this.navigator = authUseCase;
        this.stateStore = sessionManager;
        ObservableState<ParticipantWelcomeState> formStateHolderClaimCard = new ObservableState<>(new ParticipantWelcomeState(null));
        this.stateFlow = formStateHolderClaimCard;
        // distinctUntilChanged stops observers from getting the same string twice in a row when
        // unrelated parts of the state change.
        this.uiState = Transformations.distinctUntilChanged(Transformations.map(formStateHolderClaimCard, WelcomeSelectors.title));
        this.events = Transformations.distinctUntilChanged(Transformations.map(formStateHolderClaimCard, WelcomeSelectors.message));
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FulfilmentResetCoroutine(this, null, 0));
    }
}
