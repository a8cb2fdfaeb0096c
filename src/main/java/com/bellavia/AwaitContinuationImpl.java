package com.bellavia;

import kotlin.coroutines.Continuation;

public final class AwaitContinuationImpl extends CancellableContinuation {
    public final CancellableContinuation2 deferred;

    public AwaitContinuationImpl(Continuation continuation, CancellableContinuation2 cancellableContinuation2) {
        super(1, continuation);
        this.deferred = cancellableContinuation2;
    }

    @Override
    public final Throwable getCancellationCause(CancellableContinuation2 parent) {
        CancellableContinuation2 deferred = this.deferred;
        // getClass() acts as a null check, throwing before the state field is read.
        deferred.getClass();
        Object obj = CancellableContinuation2.stateField.get(deferred);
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
