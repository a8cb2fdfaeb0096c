/*
 * Continuation bound to a HeapCollector: invokeSuspend records the result, sets the sign bit of
 * label and calls emit(null, this) on that collector, returning whatever emit returns.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HeapCollector collector;

    public FlowEmitContinuation(HeapCollector heapCollector, Continuation continuation) {
        super(continuation);
        this.collector = heapCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
