@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Suspension state of [OrderExistenceChecker.containsOrderTracking].
 */
class LookupContinuation(
    val checker: OrderExistenceChecker,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var key: String? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit flags a resumed call, letting containsOrderTracking continue from the saved
        // label and key.
        this.label = this.label or Int.MIN_VALUE
        return checker.containsOrderTracking(null, this)
    }
}
