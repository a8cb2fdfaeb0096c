/*
 * Refreshes the current order's details and, if the order is "SUBMITTED", clears stored orders and
 * removes the group-order participant and saved delivery address preferences. A failed refresh is
 * returned unchanged; otherwise Unit success is returned, whether or not cleanup ran.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order

class OrderSubmittedCleanup(
    private val orderSource: OrderManager,
    private val orderRepository: OrderRepository5,
    private val preferenceStore: PreferencesStore,
) : UseCase<Unit, ApiResult<Unit>>() {
    override suspend fun execute(params: Unit): ApiResult<Unit> =
        when (val orderResult = orderSource.refreshOrderDetails()) {
            is ApiSuccess<*> -> {
                // The cast assumes the success payload is an Order and throws otherwise.
                if ((orderResult.data as Order).orderStatus == "SUBMITTED") {
                    orderRepository.clearOrders()
                    preferenceStore.remove("is_group_order_participant")
                    preferenceStore.remove("selected_saved_delivery_address")
                }
                ApiSuccess(Unit)
            }

            is Failure -> orderResult
        }
}
