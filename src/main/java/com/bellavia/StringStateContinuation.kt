/*
 * Continuation that resumes a FlowCollector's emit: the resumed value goes into result and emit is
 * re-entered with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

class StringStateContinuation(  val flow: FlowCollector<Any?>,  continuationP: Continuation<Any?>?) : ContinuationImpl(continuationP) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(resultP: Result<Any?>): Any? {
        this.result = resultP.value
        // The sign bit on label tells the re-entered emit that it is being resumed.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (flow::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
