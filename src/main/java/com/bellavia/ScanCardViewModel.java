/*
 * View model that keeps its screen state in an EventChannel2 seeded with an empty ScanFabState and
 * exposes seven LiveData views of it. Each view maps the state flow through one
 * ScanCardViewModelParts selector, drops consecutive equal values and converts the result to
 * LiveData, so observers hear only when that part changes. The repository, resolver and launcher
 * are stored but not used during construction.
 */
package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

public final class ScanCardViewModel extends BaseViewModel {
    public final EventChannel2 stateContainer;
    public final Cache2 repository;
    public final WalletLinkResolver preferences;
    public final ScopedLauncher dispatcher;
    public final LiveData headerFlow;
    public final LiveData listFlow;
    public final LiveData detailFlow;
    public final LiveData statusFlow;
    public final LiveData errorFlow;
    public final LiveData extraFlow;
    public final LiveData refreshFlow;

    public ScanCardViewModel(Cache2 repository, WalletLinkResolver preferences, ScopedLauncher dispatcher) {
        super();
        // The initial state has all its object parts null and its int part zero.
        this.stateContainer = new EventChannel2(new ScanFabState(null, null, null, null, null, null, 0));
        this.repository = repository;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        // The cast requires the container's state to be a StateFlow. Any other type throws
        // ClassCastException during construction.
        StateFlow state = (StateFlow) this.stateContainer.state;
        // Each field pairs with the selector on its own line, for example headerFlow with label
        // and errorFlow with smartLinkAboveFab.
        this.headerFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.label(state)));
        this.listFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.subLabel(state)));
        this.detailFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.showAnimation(state)));
        this.statusFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.enabled(state)));
        this.errorFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.smartLinkAboveFab(state)));
        this.extraFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.barCode(state)));
        // Unlike the other selectors, this one also receives the view model itself.
        this.refreshFlow = FlowLiveDataConversions.asLiveData(FlowKt.distinctUntilChanged(ScanCardViewModelParts.isMemberCard(state, this)));
    }
}
