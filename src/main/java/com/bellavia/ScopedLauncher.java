package com.bellavia;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowKt;

public final class ScopedLauncher {
    /**
     * Own scope on the Default dispatcher, separate from the scope passed in.
     */
    public final StateFlowHolder scope = ScopeFactory.create(Dispatchers.getDefault());
    public final Dispatcher2 dispatcherHolder = new Dispatcher2(scope);

    public ScopedLauncher(Flow flowSource, CoroutineScopeHandle coroutineScopeHandle) {
        CombinedFlow combinedFlow = flowSource.flow();
        ScopedCollectBlock collectBlock = new ScopedCollectBlock(this, null, 1);
        // Collection runs in the caller's scope, so it stops when that scope is cancelled.
        FlowKt.launchIn(new EventCollector(combinedFlow, 5, collectBlock), coroutineScopeHandle);
    }
}
