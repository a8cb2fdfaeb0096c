/*
 * Continuation that resumes the order submission of OrderRepository5. It saves the resumed value,
 * sets a flag on label, and calls submitOrder again, passing itself in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation3(
    @JvmField val owner: FetchRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    /**
     * Records which suspension point submitOrder reached, so it can continue from there.
     */
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null
    @JvmField var pendingValue: ApiSuccess<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // sign bit tells the owner that this is a resumption
        this.label = label or Int.MIN_VALUE
        // The null arguments are passed because the resumed call reads its state from this
        // continuation rather than from fresh input.
        return this.owner.submitOrder(null, null, this)
    }
}
