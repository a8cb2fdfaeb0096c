package com.bellavia

/**
 * Announces the orders' status changes (OrderStatusSyncer's and OrderStatusSyncManager's orderStatusNotifier).
 * Only ServiceFactory2's definitions name it and no caller calls a member, so it declares none.
 */
interface OrderStatusNotifier
