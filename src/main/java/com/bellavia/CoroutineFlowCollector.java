/*
 * Runs a request handler inside a new coroutine scope: handle wraps this collector, the request
 * and the block in a SwitchingSuspendLambda and awaits it with coroutineScope. The constructor
 * builds a ScopeHolder around this instance and an empty ScopeRegistry.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CoroutineFlowCollector implements ScopedHandler {
    public final ScopeRegistry buffer;
    public final DataSource2 repository;
    public final ScopeHolder sink;

    public CoroutineFlowCollector(DataSource2 repository) {
        this.repository = repository;
        this.sink = new ScopeHolder(this, 1);
        this.buffer = new ScopeRegistry();
    }

    @Override
    public final Object handle(KeyboardInputMode request, SwitchingSuspendLambda block, ContinuationCallback3 $completion) {
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new SwitchingSuspendLambda(this, request, block, null, 0), $completion);
        // If the scope suspended, the COROUTINE_SUSPENDED marker must be returned so the caller
        // suspends as well; otherwise the result is replaced by Unit.
        return coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED ? coroutineScope : Unit.INSTANCE;
    }
}
