@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Suspension state of DiscountLoader.load: locals that survive a suspension point.
class OrderContinuation7(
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
        // Setting the sign bit marks this as a resumption, so load reads its saved locals and the
        // stored result instead of starting a fresh call.
        this.resumeFlags = resumeFlags or Int.MIN_VALUE
        // Re-enters load with this object, which resumes at the suspension point it recorded.
        return owner.load(this)
    }
}
