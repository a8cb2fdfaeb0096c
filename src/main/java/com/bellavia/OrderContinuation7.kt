@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of DiscountLoader.fetchDiscounts: locals that survive a suspension point.
internal class OrderContinuation7(
    val owner: DiscountLoader,
    impl: ContinuationImpl?
) : ContinuationImpl(impl) {
    var success: ApiSuccess<*>? = null
    var order: Order? = null
    var orders: Collection<*>? = null
    var iterator: Iterator<*>? = null
    var items: Collection<*>? = null
    var pageIndex: Int = 0
    var retryCount: Int = 0
    var batchIndex: Int = 0
    var batchSize: Int = 0
    var processedCount: Int = 0
    var totalCount: Int = 0
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this as a resumption.
        this.resumeFlags = resumeFlags or Int.MIN_VALUE
        // Runs fetchDiscounts with this object as its completion; fetchDiscounts is a plain suspend
        // function, so it starts afresh and does not read the saved locals.
        return (owner::fetchDiscounts as Function1<Continuation<Any?>, Any?>).invoke(this)
    }
}
