package com.bellavia

/** Built by ServiceFactory3 case 24 from these dependencies; no holder calls a member of it. */
class AppVersionUseCase(
    val orderManager: OrderManager,
    val orderRepository: OrderRepository5,
    val menuLoader: MenuLoader2,
    val logHelper: LogHelper,
    val profileCheckAction: ProfileCheckAction,
)
