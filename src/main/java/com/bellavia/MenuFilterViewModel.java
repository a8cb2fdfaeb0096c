package com.bellavia;

import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuFilterViewModel extends BaseViewModel {
    public final CurrentOrderFlowUseCase repository;
    public final AuthUseCase navigator;
    public final SessionManager stateStore;
    public final ObservableState stateFlow;
    public final StateStream uiState;
    public final StateStream events;

    public MenuFilterViewModel(CurrentOrderFlowUseCase repository2, AuthUseCase authUseCase, SessionManager sessionManager) {
        this.repository = repository2;
        this.navigator = authUseCase;
        this.stateStore = sessionManager;
        // This is the single mutable state source; uiState and events are both derived from it.
        ObservableState formStateHolderClaimCard = new ObservableState(new ContentState2(null));
        this.stateFlow = formStateHolderClaimCard;
        this.uiState = Transformations.distinctUntilChanged(Transformations.map(formStateHolderClaimCard, new PaymentCardAndPasswordLambda(19)));
        this.events = Transformations.distinctUntilChanged(Transformations.map(formStateHolderClaimCard, new PaymentCardAndPasswordLambda(20)));
        // Launched last, after every field is assigned, because the coroutine receives this.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FulfilmentResetCoroutine(this, null, 0));
    }
}
