package com.bellavia

import com.bellavia.ProfileCheckAction
import com.bellavia.DeliveryAddressSelector
import com.bellavia.OrderCheckUseCase
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the current order, re-sends the store request for a regular order with meals,
 * and then resets fulfilment through one of two resetters depending on the confirmation.
 */
class OrderFulfilmentResetter(
    val orderFlow: CurrentOrderFlowUseCase,
    val confirmationChannel: ProfileCheckAction,
    val requestSender: DeliveryAddressSelector,
    val fulfilmentResetter: SessionManager,
    val secondaryResetter: OrderCheckUseCase,
) {
    /** Returns ApiSuccess(Unit) for a found order, the failure as is, or null when there is none. */
    suspend fun resetFulfilmentIfNeeded(): ApiResult<*>? {
        // Only the first emission is read; an empty flow yields null.
        val order = orderFlow.asFlow()
        val cancelOrderResponse = order.firstOrNull() as ApiResult<*>?
        val result = when (cancelOrderResponse) {
            is ApiSuccess<*> -> {
                val (cancelledOrder: Order, _) = cancelOrderResponse.data as Pair<Order, *>
                // The store request goes out only for regular orders with at least one meal; other
                // orders still return ApiSuccess(Unit).
                if (cancelledOrder.meals.isNotEmpty()
                    && cancelledOrder.orderType == OrderType.REGULAR.info) {
                    requestSender.execute(
                        OrderRequest(cancelledOrder.orderId, false)
                    )
                }
                ApiSuccess(Unit)
            }
            is Failure -> cancelOrderResponse
            null -> null
        }

        // A failed or null confirmation counts as not confirmed and falls through to the primary
        // resetter.
        val confirmed = confirmationChannel.execute(Unit).getOrNull()

        // Fulfilment is reset in every case, even when the order lookup failed or found nothing;
        // only the resetter used differs.
        if (confirmed == true) {
            secondaryResetter.execute(CheckoutInput.RESET_FULFILMENT)
            return result
        }

        fulfilmentResetter.execute(CheckoutInput.RESET_FULFILMENT)
        return result
    }
}
