/*
 * Keeps the resume state of a suspended ProfileFieldFlow.emit call; on resumption it stores the
 * outcome and calls emit again with a null value and itself as the continuation.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartStringDContinuation extends ContinuationImpl {
    public final ProfileFieldFlow $this_unsafeFlow;
    public int label;
    public Object result;

    public CartStringDContinuation(ProfileFieldFlow profileFieldFlow, Continuation continuation) {
        super(continuation);
        this.$this_unsafeFlow = profileFieldFlow;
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
