package com.bellavia;

public final class ContinuationCancelHandle extends JobChildNode implements CoroutineJob {

    public final CancellableContinuation2 continuation;

    public ContinuationCancelHandle(CancellableContinuation2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean cancelWithCause(Throwable throwable) {
        return this.getJob().childCancelled(throwable);
    }

    @Override
    public final void notifyCancelled(Throwable throwable) {
        this.continuation.resumeWith(this.getJob());
    }

    @Override
    public final boolean shouldHandle() {
        return true;
    }

}
