package com.bellavia

import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The cart repository HomeCartViewModel is handed (cartSource), built by AppModule's definition
 * from the cart API and the error reporter. Its carts and orders are read from the stored orders
 * (the order table), which the order repository keeps in step with the server.
 */
class CartRepository(val api: CartApiClient, val errorReporter: ErrorReporter) : KoinComponent {
    private val orderRepository: OrderRepository5 by inject()

    /** The current cart: the latest stored order (or null), read again whenever the order table changes. */
    val carts: FlowUseCase<Unit> = object : FlowUseCase<Unit>() {
        override fun createFlow(params: Unit): Flow<Any?> =
            orderRepository.database.getOrderDao().observeCurrentOrder()
    }

    /** The active stored orders. */
    val orders: FlowUseCase<Unit> = object : FlowUseCase<Unit>() {
        override fun createFlow(params: Unit): Flow<Any?> = orderRepository.observeOrders()
    }
}
