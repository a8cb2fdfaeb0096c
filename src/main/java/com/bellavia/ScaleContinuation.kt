/*
 * Continuation that stores the result it resumes with, sets the high bit of label, then re-enters
 * computeFloat passing itself; scale is held alongside.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ScaleContinuation(completion: Continuation<Any ?>?) : ContinuationImpl(completion) {
    
    var scale: Ref.FloatRef ? = null
    
    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return computeFloat(null, 0f, null, this)
    }
}
