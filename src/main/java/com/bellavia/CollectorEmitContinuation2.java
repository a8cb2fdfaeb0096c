/*
 * Saved progress of a suspended FlowCollector.emit call: result holds what the call resumed with,
 * and label holds the step it had reached.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectorEmitContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public CollectorEmitContinuation2(FlowCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks the next emit call as a resume of this frame rather than a fresh call.
        label |= 0x80000000;
        return collector.emit(null, this);
    }
}
