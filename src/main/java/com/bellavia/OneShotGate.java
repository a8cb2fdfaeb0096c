/*
 * A slot allocator that admits one holder at a time through the pending reference. tryAcquire
 * fails while the marker is set and sets it otherwise. releaseAndGetWaiters clears the marker and
 * returns an empty waiter array, so no continuations are resumed.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;

public final class OneShotGate extends SlotAllocator {
    public final AtomicReference pending = new AtomicReference<>(null);

    @Override
    public final boolean tryAcquire(SlotPool slotPool) {
        StateFlowHolder stateFlowHolder = (StateFlowHolder) slotPool;
        AtomicReference atomicReference = this.pending;
        if (atomicReference.get() != null) {
            return false;
        }
        atomicReference.set(CompoundButtonBindings.PENDING);
        return true;
    }

    @Override
    public final Continuation[] releaseAndGetWaiters(SlotPool slotPool) {
        StateFlowHolder stateFlowHolder = (StateFlowHolder) slotPool;
        this.pending.set(null);
        return Errors.EMPTY_CONTINUATIONS;
    }
}
