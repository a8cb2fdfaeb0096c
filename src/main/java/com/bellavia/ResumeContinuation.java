/*
 * Continuation for ArrivalViewModel.resume that keeps only the result and label; on resumption it
 * stores the result, sets the sign bit of label and calls resume on the same view model with
 * itself.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ArrivalViewModel viewModel;

    public ResumeContinuation(ArrivalViewModel arrivalViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = arrivalViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resume(this);
    }
}
