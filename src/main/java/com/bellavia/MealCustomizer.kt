package com.bellavia

/**
 * The meal customisation service's client (ServiceFactory2 0): calls [apiService] on [dispatcherProvider]'s dispatcher.
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class MealCustomizer(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
