package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.flow.firstOrNull

/**
 * AppModule's order summary use case: the fulfilment resetter, the order type loader, the order
 * service tracker and the summary builder. The pickup checkout tab (CheckoutViewModel4.loadCart)
 * reads the current order and the stored fulfilment's restaurant through it.
 */
class OrderSummaryUseCase(
    val orderFulfilmentResetter: OrderFulfilmentResetter,
    val orderTypeLoader: OrderTypeLoader,
    val orderServiceTracker: OrderServiceTracker,
    val orderSummaryBuilder: OrderSummaryBuilder,
) {
    /** The stored current order (the order flow's first value), or null when there is none. */
    suspend fun currentOrder(): Order? =
        ((orderFulfilmentResetter.orderFlow.asFlow().firstOrNull() as? ApiSuccess<*>)?.data as? Pair<*, *>)?.first as Order?

    /** The restaurant of the stored fulfilment, or null when none is stored or the read fails. */
    suspend fun currentRestaurant(): Restaurant? =
        (orderSummaryBuilder.fulfilmentUseCase(Unit) as? ApiSuccess<*>)?.let { it.data as com.bellavia.data.model.Fulfilment? }?.restaurant
}
