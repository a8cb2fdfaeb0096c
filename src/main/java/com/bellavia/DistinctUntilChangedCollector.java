/*
 * Passes each value downstream unless it equals the one passed last, which is kept in a shared
 * Ref.ObjectRef. emit is resumable: its DistinctContinuation frame holds label 0 for a fresh call
 * and label 1 once the downstream emit has run.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DistinctUntilChangedCollector implements FlowCollector {
    public final Ref.ObjectRef previousValue;
    public final FlowCollector downstream;

    public DistinctUntilChangedCollector(DistinctFlow flow, Ref.ObjectRef previousValue, FlowCollector downstream) {
        this.previousValue = previousValue;
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DistinctContinuation state;
        resume: {
            if (continuation instanceof DistinctContinuation) {
                state = (DistinctContinuation) continuation;
                int label = state.label;
                // A set top bit means this frame is being re-entered. Subtracting
                // Integer.MIN_VALUE clears that bit, so 0x80000001 becomes label 1.
                if ((label & 0x80000000) != 0) {
                    state.label = label - Integer.MIN_VALUE;
                    break resume;
                }
            }
            // Any other continuation, or a frame without the flag, starts a fresh call wrapped
            // around the caller's continuation.
            state = new DistinctContinuation(this, continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Label 1 means downstream.emit already ran, so only its failure is rethrown before
            // returning.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            Ref.ObjectRef previousRef = this.previousValue;
            Object previous = previousRef.element;
            // skip values equal to the last one, unless nothing was emitted yet
            if (previous != FlowSymbols.NULL && Intrinsics.areEqual(previous, value)) {
                return Unit.INSTANCE;
            }
            // The value is recorded before the downstream call, so it counts as last even if that
            // call suspends. For example, after "a" a second "a" returns at once, while "b"
            // replaces it.
            previousRef.element = value;
            state.label = 1;
            if (downstream.emit(value, state) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
