/*
 * Continuation for owner.publishOrderEvent. On resume it stores the result, sets the sign bit of
 * state, and calls publishOrderEvent again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation4(
        val owner: CardListSource,
        impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var key: String? = null
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        state = state or Int.MIN_VALUE
        return owner.publishOrderEvent(null, null, this)
    }
}
