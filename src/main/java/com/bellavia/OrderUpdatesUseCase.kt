package com.bellavia

/**
 * Built by ServiceFactory3 case 13 from the order manager and the order repository (the use-case
 * module registers it under that kind; ResourceProvider2, the name the case carried, is the
 * per-country resources object). AddPceItemViewModel and MenuFilterViewModel take this role and
 * call observe(Unit); no member is written here yet.
 */
class OrderUpdatesUseCase(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5,
)
