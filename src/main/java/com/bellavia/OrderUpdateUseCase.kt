package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

/** Built by ServiceFactories kind 7 (UseCaseDefinitions); no holder calls a member of it. */
class OrderUpdateUseCase(
    private val orderSyncManager: OrderSyncManager,
    private val orderRepository: OrderRepository5
)
