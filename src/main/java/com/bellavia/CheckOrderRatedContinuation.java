/*
 * Carries the resumption state of BottomNavViewModel.checkOrderRated. invokeSuspend records the
 * resumed value in result, marks labelBits and calls checkOrderRated again with this same object,
 * so its fields persist across suspensions.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckOrderRatedContinuation extends ContinuationImpl {
    public String cachedKey;
    public Object result;
    public int labelBits;
    public final BottomNavViewModel owner;

    public CheckOrderRatedContinuation(BottomNavViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspend function resumes instead of starting over
        this.labelBits |= Integer.MIN_VALUE;
        return BottomNavViewModel.checkOrderRated(this.owner, this);
    }
}
