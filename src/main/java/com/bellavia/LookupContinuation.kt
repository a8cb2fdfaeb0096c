@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [OrderExistenceChecker.checkOrderExistence].
 */
internal class LookupContinuation(
    val checker: OrderExistenceChecker,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var key: String? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resumed call, and checkOrderExistence is called again with the
        // saved key.
        this.label = this.label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (checker::checkOrderExistence as (String, Continuation<Any?>) -> Any?).invoke(key!!, this)
    }
}
