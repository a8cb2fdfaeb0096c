/*
 * Continuation for BackButtonComposable.process: invokeSuspend stores the Result, sets the label's
 * sign bit and calls process with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation10 constructor(completion : Continuation<Any?>?) : ContinuationImpl(completion) {
    var result : Any? = null
    var label : Int = 0


    public override fun invokeSuspend(obj : Result<Any?>) : Any? {
        result = obj
        label = label or Int.MIN_VALUE
        return BackButtonComposable.process(null, null, this)
    }

}
