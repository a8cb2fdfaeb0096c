/*
 * A cancellable continuation linked to a second continuation, deferred, whose recorded state
 * decides which cause is reported when this one is cancelled.
 */
package com.bellavia;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;

public final class AwaitContinuationImpl extends CancellableContinuation {
    public final CancellableContinuation deferred;

    public AwaitContinuationImpl(Continuation continuation, CancellableContinuation cancellableContinuation2) {
        super(1, continuation);
        this.deferred = cancellableContinuation2;
    }

    @Override
    public final Throwable getCancellationCause(CancellableContinuation parent) {
        CancellableContinuation deferred = this.deferred;
        // Calling getClass throws a NullPointerException here if deferred is null, before its
        // state field is read.
        deferred.getClass();
        Object obj = CancellableContinuation.stateField.get(deferred);
        // Order matters: a completed state's non-null root cause wins, then a completed value's
        // cause, and only when neither applies does it fall back to the parent's cancellation
        // exception.
        if (obj instanceof CompletedState) {
            Throwable th = ((CompletedState) obj).getRootCause();
            if (th != null) {
                return th;
            }
        }
        if (obj instanceof CompletedValue) {
            return ((CompletedValue) obj).cause;
        }
        return parent.getCancellationException();
    }

    @Override
    public final String name() {
        return "AwaitContinuation";
    }
}
