package com.bellavia

import com.bellavia.OrderManager as OrderSyncManager

/**
 * The favourite orders' source (ServiceFactory2 11): [favoritesApi], synced by [orderSyncManager].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class FavoritesDataSource(
    val orderSyncManager: OrderSyncManager,
    val favoritesApi: FavoritesApi,
)
