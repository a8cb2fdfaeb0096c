/*
 * Converts a resource holding a list of OrderWrapper into a success resource of OrderItem, which
 * the view model builds one per order, keeping the input order.
 */
package com.bellavia

import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel

object OrderListMapper {
    /**
     * Before mapping, this makes a first pass that queues a DatabaseRequestFunction for each order
     * id on the view model's request queue.
     */
    suspend fun mapForHistory(vm: OrderHistoryViewModel, result: BaseResource<*>, groupOrder: Boolean): BaseResource<*>? {
        (ResponseUtils.dataOrNull(result) as List<OrderWrapper>?)?.forEach { order ->
            vm.requestQueue.enqueue(DatabaseRequestFunction(order.orderId, 24))
        }

        // Unlike mapForNavigation, a resource with no data yields null here rather than an empty
        // success.
        val orders = ResponseUtils.dataOrNull(result) as List<OrderWrapper>? ?: return null
        val list = mutableListOf<OrderItem>()
        orders.forEach { order ->
            list.add(vm.buildOrderUiState(order, groupOrder))
        }
        return ResponseUtils.success(list)
    }

    suspend fun mapForNavigation(vm: OrderHistoryCardViewModel, result: BaseResource<*>, groupOrder: Boolean): BaseResource<*> {
        // Missing data becomes an empty successful list, so navigation callers never receive null.
        val orders = ResponseUtils.dataOrNull(result) as List<OrderWrapper>? ?: return ApiSuccess(emptyList())
        val list = mutableListOf<OrderItem>()
        orders.forEach { order ->
            list.add(vm.buildOrderUiState(order, groupOrder))
        }
        return ResponseUtils.success(list)
    }
}
