/*
 * A resumption frame for a suspending emit on the held FlowCollector: it keeps the resumed result
 * and a label, and invokeSuspend re-enters emit with this same frame so the call continues from
 * that saved state.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector mapper;

    public FlowCollectorContinuation3(FlowCollector selectingFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = selectingFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
