package com.bellavia

/**
 * DependencyFactory kind 19 builds it from the order manager and the current order's repository;
 * ParticipantOrderClosureViewModel holds it (closeOrderUseCase), and no caller calls a member of it.
 */
class CardRemoteSource(
    val orderSyncManager: OrderManager,
    val orderRepository: OrderRepository5,
)
