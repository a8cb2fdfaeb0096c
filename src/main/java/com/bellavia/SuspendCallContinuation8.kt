/*
 * Continuation that re-enters CheckoutViewModel4.withLoading after a suspension, storing the
 * resumed result and setting label's sign bit first.
 */
package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation8(
    val owner: CheckoutViewModel4,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0


    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.withLoading(null, this)
    }
}
