/*
 * Wraps a PendingContinuation, passing dispatch, context, cancellation, completion and resumption
 * straight to it, and ties select-based resumes to a ContinuationOwner. When a resume through this
 * wrapper is accepted or requested, the owner's field behind ownerUpdater is set to null.
 */
package com.bellavia;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class ContinuationWrapper implements SelectContinuation, ContinuationDelegate {
    public final ContinuationOwner owner;
    public final PendingContinuation delegate;

    @Override
    public final void dispatch(CoroutineDispatcherType mode, int atomicOp) {
        this.delegate.dispatch(mode, atomicOp);
    }

    @Override
    public final ResumeToken registerClause(Object select, Function3 block) {
        ContinuationOwner contOwner = this.owner;
        ResumeToken compete = this.delegate.tryResume(select, new ComposeLambda4(20, contOwner, this));
        // A non-null token means the delegate accepted the resume, so only then is the owner's
        // field cleared; a null result leaves it as it was.
        if (compete != null) {
            ContinuationOwner.ownerUpdater.set(contOwner, null);
        }
        return compete;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final boolean cancelWith(Throwable cause) {
        return this.delegate.cancelWith(cause);
    }

    @Override
    public final void resumeSelect(Object select, Function3 block) {
        // Cleared before resuming, and the resume uses the delegate's own resumeMode rather than a
        // caller-supplied one.
        ContinuationOwner.ownerUpdater.set(this.owner, (Object) null);
        this.delegate.resumeWithMode(select, this.delegate.resumeMode, new ComposeLambda4(new MultiLambda3(this.owner, this), 3));
    }

    @Override
    public final void completeSelect(Object result) {
        this.delegate.completeSelect(result);
    }

    @Override
    public final void resumeWith(Object outcome) {
        this.delegate.resumeWith(outcome);
    }

    public ContinuationWrapper(ContinuationOwner owner1, PendingContinuation delegate1) {
        super();
        this.owner = owner1;
        this.delegate = delegate1;
    }
}
