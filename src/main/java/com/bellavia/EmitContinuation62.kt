/*
 * A continuation for a suspended flow-collector emit. On resume it records the result and sets
 * label's sign bit. It then calls the owner's emit again, passing itself so the call can continue
 * from its saved state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.flow.FlowCollector

internal class EmitContinuation62(
    owner: FlowCollector<Any?>,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var result: Any? = null

    var label = 0

    val owner = owner

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Integer.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::emit as Function2<Any?, Continuation<Any?>, Any?>).invoke(null, this)
    }
}
