/*
 * A resumption frame for a suspending emit on the held StateFieldMapper: invokeSuspend stores the
 * resumed value, sets the label's sign bit and re-enters emit with this same frame and a null
 * value.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GoCollectorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateFieldMapper mapper;

    public GoCollectorContinuation(StateFieldMapper stateFieldMapper, Continuation continuation) {
        super(continuation);
        this.mapper = stateFieldMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
