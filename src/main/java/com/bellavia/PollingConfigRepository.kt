package com.bellavia

/**
 * The polling configuration's source (ServiceFactory2 6): read through [apiService] on [dispatcherProvider]'s dispatcher.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class PollingConfigRepository(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
