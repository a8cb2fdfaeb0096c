package com.bellavia

import com.bellavia.AppContextUseCase

/** Built by ServiceFactory3 case 10 from these dependencies; no holder calls a member of it. */
class OrderStatusUseCase(
    val apiService: ApiService,
    val orderRepository: OrderRepository5,
    val orderManager: OrderManager,
    val profileCheckAction: ProfileCheckAction,
    val consentStore: AppContextUseCase,
    val menuLoader: MenuLoader2,
    val analyticsTracker: AnalyticsTracker4,
    val orderDao: OrderDao,
)
