/*
 * View model holding OrderingStrings in a state holder seeded with a card number. Four LiveData
 * streams each map that state through a MappedStateFlow selector and drop repeated values, so an
 * observer sees a change only when its own piece differs. The constructor then applies two
 * reducers in turn and starts a coroutine in the view model scope.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.FlowLiveDataConversions;

public final class RedeemState extends BaseViewModel {
    public final GiftCardBalanceUseCase repository;
    public final StateHolder3<OrderingStrings> store;
    public final boolean embedded;
    public final AppContextUseCase loadState;
    public final LiveData<Object> headerText;
    public final LiveData<Object> errorMessage;
    public final LiveData<Object> bodyText;
    public final LiveData<Object> imageUrl;

    public RedeemState(String cardNumber, boolean embedded, GiftCardBalanceUseCase giftCardBalanceUseCase, AppContextUseCase appContextUseCase) {
        // Only the card number is known at first; the other three strings start null.
        this.store = new StateHolder3<>(new OrderingStrings(cardNumber, null, null, null));
        this.embedded = embedded;
        this.repository = giftCardBalanceUseCase;
        this.loadState = appContextUseCase;
        MutableStateFlow<OrderingStrings> state = this.store.getState();
        this.headerText = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 9)));
        this.errorMessage = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 10)));
        this.bodyText = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 11)));
        this.imageUrl = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 12)));
        // The reducers are applied in this order, and only the second one is given this view
        // model.
        this.store.update((kotlin.jvm.functions.Function1) new GiftCardStringsReducer(null, 0));
        this.store.update((kotlin.jvm.functions.Function1) new GiftCardStringsReducer(this, 1));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreLoadLambda(this, null));
    }
}
