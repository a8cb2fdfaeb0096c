/*
 * Keeps the resume state of a suspended StateFieldMapper.emit call; on resumption it stores the
 * outcome and calls emit again with a null value and itself as the continuation.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BooleanFlagContinuation extends ContinuationImpl {
    public final StateFieldMapper $this_unsafeFlow;
    public int label;
    public Object result;

    public BooleanFlagContinuation(StateFieldMapper stateFieldMapper, Continuation continuation) {
        super(continuation);
        this.$this_unsafeFlow = stateFieldMapper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label, the
        // resume point, stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.$this_unsafeFlow.emit(null, this);
    }
}
