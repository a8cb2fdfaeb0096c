/*
 * Resumption frame for OrderManager.updateOrder: invokeSuspend stores the result, sets the sign
 * bit of label and calls updateOrder again with nulls and this frame; this class never touches
 * orderEntity or order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.database.entity.OrderEntity
import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderContinuation10(val owner: OrderManager, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    public var orderEntity: OrderEntity? = null
    public var order: Order? = null
    public var result: Result<Any?> = Result.success(null)
    public var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this.owner.updateOrder(null, null, this)
    }
}
