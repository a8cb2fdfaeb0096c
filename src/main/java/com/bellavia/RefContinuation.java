/*
 * Resume frame for a suspended AnalyticsTracker2.flush call. invokeSuspend saves the result, sets
 * the top bit of label as the resume flag and re-enters flush with this frame; ref travels with
 * it.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class RefContinuation extends ContinuationImpl {
    public Ref.ObjectRef ref;
    public Object result;
    public int label;
    public final AnalyticsTracker2 tracker;

    public RefContinuation(AnalyticsTracker2 tracker, ContinuationImpl completion) {
        super(completion);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return tracker.flush(this);
    }
}
