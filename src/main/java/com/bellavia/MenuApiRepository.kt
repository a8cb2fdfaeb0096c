package com.bellavia

/**
 * The menu service role of MenuRepository (ServiceFactory2 3 imports it under that name; the
 * other com.bellavia files mean ordering.repository.MenuRepository or FulfilmentFlowProvider): calls
 * [apiService] on [dispatcherProvider]'s dispatcher. No caller calls a member yet, so it has its
 * constructor only.
 */
class MenuApiRepository(
    val apiService: ApiService,
    val dispatcherProvider: DispatcherProvider,
)
