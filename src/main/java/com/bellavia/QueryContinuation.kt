/*
 * Resume state for AddToOrderInteractor.addToOrder: holder keeps a value across the suspension,
 * and each resume records the result, sets label's sign bit and re-enters addToOrder with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class QueryContinuation(
    val owner: AddToOrderInteractor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var holder: Any? = null
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return this.owner.addToOrder(null, this)
    }
}
