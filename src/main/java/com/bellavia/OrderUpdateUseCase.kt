package com.bellavia

import com.bellavia.OrderManager

/** Built by ServiceFactories kind 7 (UseCaseDefinitions); no holder calls a member of it. */
class OrderUpdateUseCase(
    private val orderSyncManager: OrderManager,
    private val orderRepository: OrderRepository5
)
