package com.bellavia

/**
 * The order-and-menu pair CartViewModel2 is handed (ServiceFactories kind 4 builds it from the
 * MenuLoader2 and OrderRepository5 in the scope); no caller calls a member of it.
 */
class Auth2(
    val menuLoader: MenuLoader2,
    val orderRepository: OrderRepository5,
)
