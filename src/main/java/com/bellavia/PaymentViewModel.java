/*
 * A view model for a no-network screen. It keeps one observable NoNetworkState and derives three
 * LiveData outputs from it, each picking a field through NoNetworkStateField and firing only when
 * that field's value changes. The constructor starts two coroutines on the view-model scope, which
 * cancels them when the model is cleared.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PaymentViewModel extends BaseViewModel implements RetryListener {
    public final DataCombiner repository;
    public final OrderHistoryPipeline session;
    public final AnalyticsTracker4 analytics;
    public final ObservableState<NoNetworkState> state;
    public final LiveData<Object> displayState;
    public final LiveData<Object> primaryOutput;
    public final LiveData<Object> secondaryOutput;

    public PaymentViewModel(DataCombiner dataCombiner, OrderHistoryPipeline orderHistoryPipeline, AnalyticsTracker4 analyticsTracker4) {
        this.repository = dataCombiner;
        this.session = orderHistoryPipeline;
        this.analytics = analyticsTracker4;
        // The initial state is false, false and null, so the derived outputs map from a defined
        // state before either coroutine updates it.
        this.state = new ObservableState<>(new NoNetworkState(false, false, null));
        // distinctUntilChanged drops a value equal to the previous one. A state update that
        // changes only another field therefore does not notify this output's observers again.
        this.displayState = Transformations.distinctUntilChanged(Transformations.map(this.state, new NoNetworkStateField(2)));
        this.primaryOutput = Transformations.distinctUntilChanged(Transformations.map(this.state, new NoNetworkStateField(0)));
        this.secondaryOutput = Transformations.distinctUntilChanged(Transformations.map(this.state, new NoNetworkStateField(1)));
        // FlowCollectLambda2 receives 0 for the first coroutine and 1 for the second, which
        // selects the work each one does.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectLambda2(0, this));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectLambda2(1, this));
    }

    /**
     * The no-network screen's one action (its retry button, through ScanFabView's listener, and
     * the finish-on-resume result): tracked, then the screen is left.
     */
    @Override
    public final void onRetry() {
        this.analytics.track(AnalyticsEvents.RETRY);
        EventBus.post(this, new NoNetworkExit());
    }
}
