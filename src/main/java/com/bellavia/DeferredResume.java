/*
 * Completion node that runs when a child of the SuspendDeferred finishes: it moves the wait on to
 * the owner's next child if one can be waited on, and otherwise finalizes the finishing state with
 * the stored value and reports completion.
 */
package com.bellavia;

public final class DeferredResume extends CompletionNode {
    public final SuspendDeferred deferred;
    public final ChildHandle owner;
    public final FinishingState state;
    public final Object value;

    public DeferredResume(SuspendDeferred suspendDeferred, FinishingState finishingState, ChildHandle childHandle, Object obj) {
        this.deferred = suspendDeferred;
        this.state = finishingState;
        this.owner = childHandle;
        this.value = obj;
    }

    @Override
    public final boolean isOnCancelling() {
        return false;
    }

    @Override
    public final void invoke(Throwable th) {
        ChildHandle child = SuspendDeferred.nextChild(this.owner);
        SuspendDeferred suspendDeferred = this.deferred;
        FinishingState finishingState = this.state;
        Object obj = this.value;
        if (child == null || !suspendDeferred.tryWaitForChild(finishingState, child, obj)) {
            // Before finalizing, the finishing state's list is closed with a marker and the next
            // child is looked up again, so a child that attached before the close is still waited
            // on rather than skipped.
            finishingState.list.addLast(new ListClosedMarker(2), 2);
            ChildHandle retryChild = SuspendDeferred.nextChild(this.owner);
            if (retryChild == null || !suspendDeferred.tryWaitForChild(finishingState, retryChild, obj)) {
                suspendDeferred.onCompletion(suspendDeferred.finalizeState(finishingState, obj));
            }
        }
    }
}
