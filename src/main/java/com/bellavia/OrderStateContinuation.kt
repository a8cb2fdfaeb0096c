/*
 * Holds the state of a suspended Notifier.process call: on resume it stores the result, sets the
 * sign bit of state, and calls process again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderStateContinuation(private val owner: Notifier, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var savedString: String? = null
    var savedResult: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.state = state or Int.MIN_VALUE
        return owner.process(null, this)
    }
}
