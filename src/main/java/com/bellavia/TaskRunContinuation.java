/*
 * Keeps the resume state of a suspended AnalyticsModule.execute call and, once resumed, calls
 * execute again with itself as the continuation.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskRunContinuation extends ContinuationImpl {
    public final AnalyticsModule this$0;
    public int label;
    public Object result;

    public TaskRunContinuation(AnalyticsModule analyticsModule, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = analyticsModule;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set here; the lower bits of label that mark the resume point are
        // kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
