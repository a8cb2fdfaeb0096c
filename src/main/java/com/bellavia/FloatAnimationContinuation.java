/*
 * Continuation for PropertyChangeFilterImpl.animate, with fields for an AnimationAdapter, a
 * Ref.FloatRef, a float, the resume result and label. When resumed it stores the result, sets the
 * sign bit of label and calls animate again with this object, passing null and 0.0f for the other
 * arguments.
 */
package com.bellavia;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class FloatAnimationContinuation extends ContinuationImpl {
    public AnimationAdapter animationAdapter;
    public Ref.FloatRef valueRef;
    public float value;
    public Object result;
    public int label;
    public final PropertyChangeFilterImpl filter;

    public FloatAnimationContinuation(PropertyChangeFilterImpl propertyChangeFilterImpl, ContinuationImpl continuation) {
        super(continuation);
        this.filter = propertyChangeFilterImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PropertyChangeFilterImpl.animate(this.filter, null, null, 0.0f, 0.0f, this);
    }
}
