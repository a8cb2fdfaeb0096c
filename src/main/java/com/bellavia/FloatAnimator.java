/*
 * Contract for animating a target from one Float to another with a callback and continuation.
 */
package com.bellavia;

import kotlin.jvm.functions.Function1;

public interface FloatAnimator {

    public abstract Object animate(AnimationTarget animationTarget, Float float1, Float float2, Function1 function1, SuspendContinuation21 continuation);
}
