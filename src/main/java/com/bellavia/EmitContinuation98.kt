/*
 * Continuation for a suspending emit to the held flow collector: on resume it stores the result,
 * sets the sign bit of stateLabel as the resumed marker, and calls emit again with a null value
 * and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

final class EmitContinuation98(
    @JvmField val collector: FlowCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var stateLabel: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.stateLabel = stateLabel or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (collector::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
