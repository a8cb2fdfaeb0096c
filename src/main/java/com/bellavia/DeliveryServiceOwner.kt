package com.bellavia

import com.bellavia.OrderManager

/**
 * Built by ServiceFactories kind 19 (the use-case module's registration); no caller calls a member of
 * it (ServiceContinuation, a decompiled continuation nothing calls, names its suspend loadSession).
 */
class DeliveryServiceOwner(
    orderRepository: OrderRepository5,
    orderSyncManager: OrderManager,
    donationChecker: OrderDonationChecker
)
