/*
 * Keeps PointsLoader.processOrder's state across a suspension: the API result, the order and three
 * integers. When resumed, invokeSuspend stores the outcome, sets the sign bit of label, and
 * re-enters processOrder with null arguments and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderContinuation3(
    @JvmField val loader: PointsLoader,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    @JvmField
    var apiResult: ApiResult<*>? = null

    @JvmField
    var order: Order? = null

    @JvmField
    var firstInt: Int = 0

    @JvmField
    var secondInt: Int = 0

    @JvmField
    var thirdInt: Int = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return loader.processOrder(null, null, null, this)
    }
}
