/*
 * Carries the state of OrderHistoryViewModel.loadOrder across suspensions, keeping the order, the
 * history items, the ids and the paging values in fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.coroutines.jvm.internal.ContinuationImpl

class OrderHistoryContinuation(val owner: OrderHistoryViewModel, completion: ContinuationImpl?) :
    ContinuationImpl(completion) {
    var orderWrapper: OrderWrapper? = null
    var order: Order? = null
    var orderHistoryItems: List<*>? = null
    var orderId: String? = null
    var orderHistoryData: String? = null
    var email: String? = null
    var isLoading: Boolean = false
    var pageSize: Int = 0
    var pageIndex: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The top bit of label marks this as a resume. loadOrder is then re-entered with null,
        // false and this continuation.
        this.label = this.label or Integer.MIN_VALUE
        return OrderHistoryViewModel.loadOrder(owner, null, false, this)
    }
}
