package com.bellavia

/**
 * Handles order interactions (ServiceFactory2 5) through [apiService] on [dispatcherProvider]'s dispatcher.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class OrderInteractionHandler(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
