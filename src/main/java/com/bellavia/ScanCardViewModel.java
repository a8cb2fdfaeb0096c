package com.bellavia;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Wraps one state container and exposes seven flows over it. Every flow reads the same holder, so
 * they all come from one snapshot.
 */
public final class ScanCardViewModel extends BaseViewModel {
    public final EventChannel2 stateContainer;
    public final Cache2 repository;
    public final WalletLinkResolver preferences;
    public final ScopedLauncher dispatcher;
    public final AllergyCallback headerFlow;
    public final AllergyCallback listFlow;
    public final AllergyCallback detailFlow;
    public final AllergyCallback statusFlow;
    public final AllergyCallback errorFlow;
    public final AllergyCallback extraFlow;
    public final AllergyCallback refreshFlow;

    public ScanCardViewModel(Cache2 repository, WalletLinkResolver preferences, ScopedLauncher dispatcher) {
        super();
        // The initial state has every field null and the count 0. All flows start from this value.
        this.stateContainer = new EventChannel2(new ScanFabState(null, null, null, null, null, null, 0));
        this.repository = repository;
        this.preferences = preferences;
        this.dispatcher = dispatcher;
        // The cast requires the container's state to be a StateFlow. Any other type throws
        // ClassCastException during construction.
        StateFlow state = (StateFlow) this.stateContainer.state;
        this.headerFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 19)));
        this.listFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 20)));
        this.detailFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 21)));
        this.statusFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 22)));
        this.errorFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 23)));
        this.extraFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new IndexedStateFlow(state, state, 24)));
        // Unlike the indexed flows, refreshFlow is also handed this view model.
        this.refreshFlow = StateAdapters.adapt(FlowKt.distinctUntilChanged(new CombinedFlow(state, state, this, 8)));
    }
}
