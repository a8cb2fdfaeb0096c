package com.bellavia

/**
 * Fetches orders (ServiceFactory2 4) through [apiService] on [dispatcherProvider]'s dispatcher.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class OrderFetchHandler(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
