/*
 * Job child node whose reaction to cancellation depends on kind: 0 invokes a DisposableHandle, 1
 * passes the cause to a Function1, and any other value resumes an await continuation with the
 * job's final state. target must hold the type that matches kind, or the cast throws
 * ClassCastException.
 */
package com.bellavia;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class CancelHandler extends JobChildNode {
    public final int kind;

    public final Object target;

    public CancelHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean getOnCancelComplete() {
        // Every kind returns false.
        switch (this.kind) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void notifyCancelled(Throwable cause) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((DisposableHandle) target).a();
                return;
            case 1:
                ((Function1) target).invoke(cause);
                return;
            default:
                // The job's state is read directly from JobStateHolder.stateField; a
                // CompletedValue resumes the continuation as a failure built from its cause, and
                // any other state is unboxed into a normal value.
                ResumableContinuation continuation = (AwaitContinuationImpl) target;
                JobStateHolder job = getJob();
                Object state = JobStateHolder.stateField.get(job);
                if (state instanceof CompletedValue) {
                    int marker = Result.b;
                    continuation.resumeWith(ResultKt.a(((CompletedValue) state).cause));
                    return;
                } else {
                    int marker = Result.b;
                    continuation.resumeWith(CoroutineLauncher2.unboxState(state));
                    return;
                }
        }
    }
}
