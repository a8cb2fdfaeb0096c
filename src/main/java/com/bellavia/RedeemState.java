package com.bellavia;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.FlowLiveDataConversions;

public final class RedeemState extends BaseViewModel {
    public final GiftCardBalanceUseCase repository;
    public final StateHolder3 store;
    public final boolean enabled;
    public final AnalyticsTracker3 loadState;
    public final AllergyCallback titleState;
    public final AllergyCallback subtitleState;
    public final AllergyCallback colorState;
    public final AllergyCallback visibilityState;

    public RedeemState(String str, boolean enabled, GiftCardBalanceUseCase giftCardBalanceUseCase, AnalyticsTracker3 analyticsTracker3) {
        this.store = new StateHolder3(new OrderingStrings(str, null, null, null));
        this.enabled = enabled;
        this.repository = giftCardBalanceUseCase;
        this.loadState = analyticsTracker3;
        Dispatcher2 state = (Dispatcher2) this.store.state;
        this.titleState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 9)));
        this.subtitleState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 10)));
        this.colorState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 11)));
        this.visibilityState = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(new MappedStateFlow(state, state, 12)));
        this.store.subscribe(new TaggedFunction1(7));
        this.store.subscribe(new SwitchLambda2(this, 27));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScoreLoadLambda(this, null));
    }
}
