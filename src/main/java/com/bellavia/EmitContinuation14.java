/*
 * Holds the resume state for a suspended emit on owner. On resume it stores the result, sets the
 * top bit of label and calls owner.emit again with itself.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation14 extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollector owner;

    public EmitContinuation14(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
