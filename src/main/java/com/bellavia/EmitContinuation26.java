/*
 * Keeps the resume point of a suspended MappingFlowCollector.emit call. invokeSuspend stores the
 * resumed value in result, sets the top bit of label and calls emit again with a null value and
 * this object.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation26 extends ContinuationImpl {
    public int label;
    public Object result;
    public final MappingFlowCollector collector;

    public EmitContinuation26(MappingFlowCollector collector, Continuation<Object> continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
