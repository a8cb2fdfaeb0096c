/*
 * Keeps the resume state of a suspended StateProjector.emit call and, once resumed, re-enters emit
 * with a null value, passing itself so that emit can read result and label.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartFloatContinuation extends ContinuationImpl {
    public final StateProjector $this_unsafeFlow;
    public int label;
    public Object result;

    public CartFloatContinuation(StateProjector stateProjector, Continuation continuation) {
        super(continuation);
        this.$this_unsafeFlow = stateProjector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set here; the lower bits of label that mark where emit stopped are
        // kept.
        this.label |= Integer.MIN_VALUE;
        return this.$this_unsafeFlow.emit(null, this);
    }
}
