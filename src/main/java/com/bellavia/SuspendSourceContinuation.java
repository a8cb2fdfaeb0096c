/*
 * Keeps the resume state of a suspended MealRepository.load call; on resumption it stores the
 * outcome and calls load again with a null argument and itself.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendSourceContinuation extends ContinuationImpl {
    public final MealRepository $this_unsafeFlow;
    public int label;
    public Object result;

    public SuspendSourceContinuation(MealRepository mealRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$this_unsafeFlow = mealRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label, the
        // resume point, stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.$this_unsafeFlow.load(null, this);
    }
}
