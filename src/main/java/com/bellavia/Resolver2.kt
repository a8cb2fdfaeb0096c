package com.bellavia

/**
 * ServiceFactory kind 4 builds it over the current order's repository; the view-model factories
 * hand it on, and no caller calls a member of it.
 */
class Resolver2(
    val orderRepository: OrderRepository5,
)
