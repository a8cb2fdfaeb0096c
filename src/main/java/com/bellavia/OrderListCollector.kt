package com.bellavia

import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Builds the order items of each event and publishes them with their load status. */
class OrderListCollector(
    val firstLoadFlag: Ref.BooleanRef,
    val orderHistoryFragment: OrderHistoryViewModel
    ): FlowCollector<OrderListEvent> {
    override suspend fun emit(value: OrderListEvent) {
        processOrderList(value)
    }


    /**
     * Every event ends with OrderHistoryUiFunction(11), whatever the result. A Failure that is not
     * a ConnectionError also dispatches OrderHistoryUiFunction(10) first.
     */
    suspend fun processOrderList(event: OrderListEvent) {
        val uiState = orderHistoryFragment.uiState
        val wrapper = event.result
        if (wrapper is Success) {
            // Group the received orders by orderId.
            val groupedOrders = event.orders.groupBy { it.orderId }
            // On the first load of the order history tab, dispatch a request for every orderId.
            if (firstLoadFlag.element) {
                groupedOrders.keys.forEach { orderId ->
                    uiState.dispatch(DatabaseRequestFunction(orderId, 24))
                }
                // The flag is cleared after dispatching, so later events never repeat the
                // per-order requests while it stays false.
                firstLoadFlag.element = false
            }

            // Extract payload
            val wrappers = ResponseUtils.extractData(wrapper) as List<OrderWrapper>?
            val items: List<OrderItem> = if (wrappers == null) {
                emptyList()
            } else {
                // Prefer the grouped order with the same orderId over the extracted one.
                wrappers.map { orderWrapper ->
                    groupedOrders[orderWrapper.orderId]?.firstOrNull() ?: orderWrapper
                }.map { orderWrapper ->
                    orderHistoryFragment.buildOrderItem(orderWrapper, event.isRefresh)
                }
            }
            // Determine load status
            val preferences = orderHistoryFragment.preferenceStore.sharedPreferences
            val loadStatus = when {
                items.isNotEmpty() -> LoadStatus.READY
                // With no items, the status is ERROR_RETRY only when the last recent fetch failed
                // and no recent timestamp is stored. A missing recent_fetch_success key counts as
                // success.
                !preferences.getBoolean("recent_fetch_success", true) &&
                        !preferences.contains("recent_time_stamp") -> LoadStatus.ERROR_RETRY
                else -> LoadStatus.EMPTY
            }
            uiState.dispatch(UiUpdateFunction(9, items, loadStatus))
            // Only non-empty lists reach readyOrders; EMPTY and ERROR_RETRY are only dispatched.
            if (loadStatus == LoadStatus.READY) {
                orderHistoryFragment.readyOrders.submit(items)
            }
        }
        if (wrapper is Failure && wrapper.error !is ConnectionError) {
            uiState.dispatch(OrderHistoryUiFunction(10))
        }
        uiState.dispatch(OrderHistoryUiFunction(11))
    }
}
