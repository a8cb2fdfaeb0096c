/*
 * Continuation for SuspendingTaskOwner.execute: it holds an index and a spring spec across
 * suspension. On resumption it records the result, sets label's top bit and re-enters execute with
 * arguments 0 and null.
 */
package com.bellavia

import androidx.compose.animation.core.SpringSpec as ShimmerAnimationSpec
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendingInvokeContinuation(
    val outer: SuspendingTaskOwner,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var index = 0
    var owner: ShimmerAnimationSpec<Float>? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result : Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.execute(0,null,this)
    }

}
