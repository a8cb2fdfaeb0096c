package com.bellavia

/** Built by ServiceFactory3 case 15 from these dependencies; no holder calls a member of it. */
class ApplyPromoBlockUseCase(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5,
)
