/*
 * Keeps the resume state of a suspended RewardsExchangeViewModel2.acceptTerms call and, once
 * resumed, calls acceptTerms again with null arguments and itself.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PairedSuspendContinuation extends ContinuationImpl {
    public final RewardsExchangeViewModel2 this$0;
    /**
     * L$0 and L$1 hold two strings and L$2, L$3 two view model references across the suspension.
     */
    public String L$0;
    public String L$1;
    public RewardsExchangeViewModel2 L$2;
    public RewardsExchangeViewModel2 L$3;
    public int label;
    public Object result;

    public PairedSuspendContinuation(RewardsExchangeViewModel2 viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the resume point in the lower bits of label is kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acceptTerms(null, null, this);
    }
}
