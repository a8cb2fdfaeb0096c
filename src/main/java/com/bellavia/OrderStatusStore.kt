package com.bellavia

/**
 * Keeps the orders' statuses (OrderStatusSyncer's and OrderStatusSyncManager's orderStatusStore).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface OrderStatusStore
