/*
 * Resumes MappingCollector.emit: stores the resumed value in result, sets label's sign bit and
 * re-enters emit with a null value and this continuation.
 */
package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class EmitContinuation152(  val flow: MappingCollector,  continuationP: Continuation<Any?>?) : ContinuationImpl(continuationP) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(resultP: Result<Any?>): Any? {
        this.result = resultP.value
        this.label = this.label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
