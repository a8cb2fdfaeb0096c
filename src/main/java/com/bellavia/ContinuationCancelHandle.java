/*
 * Links a cancellable continuation to a parent job. When the job is cancelled, notifyCancelled
 * cancels the continuation with the job's cancellation exception, and cancelWithCause forwards a
 * child's failure to the job.
 */
package com.bellavia;
import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationCancelHandle extends JobChildNode implements CoroutineJob {

    public final CancellableContinuation continuation;

    public ContinuationCancelHandle(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean cancelWithCause(Throwable throwable) {
        return this.getJob().childCancelled(throwable);
    }

    @Override
    public final void notifyCancelled(Throwable throwable) {
        this.continuation.cancel(this.getJob().getCancellationException());
    }

    @Override
    public final boolean shouldHandle() {
        // Always returns true, so this node never opts out of handling.
        return true;
    }

}
