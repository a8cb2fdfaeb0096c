package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

/**
 * Built by ServiceFactory kind 25 (the use-case module's registration); ParticipantOrderClosureViewModel
 * holds one and calls no member of it (ReentrantContinuation, which nothing calls, names a suspend process).
 */
class Watcher(
    orderSyncManager: OrderSyncManager,
    orderRepository: OrderRepository5
)
