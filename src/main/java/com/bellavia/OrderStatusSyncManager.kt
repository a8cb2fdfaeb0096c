package com.bellavia

/**
 * Syncs the orders' statuses (ServiceFactory2 22) from [orderApi] into [orderStatusStore], announced through [orderStatusNotifier].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class OrderStatusSyncManager(
    val orderApi: OrderApi,
    val orderStatusStore: OrderStatusStore,
    val orderStatusNotifier: OrderStatusNotifier,
)
