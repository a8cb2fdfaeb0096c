package com.bellavia

import com.bellavia.OrderManager

/**
 * The favourite orders' source (ServiceFactory2 11): [favoritesApi], synced by [orderSyncManager].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class FavoritesDataSource(
    val orderSyncManager: OrderManager,
    val favoritesApi: FavoritesApi,
)
