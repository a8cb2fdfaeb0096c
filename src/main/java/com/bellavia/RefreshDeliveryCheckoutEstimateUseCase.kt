package com.bellavia

/**
 * Brings the checkout's order up to date after its fulfilment changed or the checkout is reloaded
 * (the twin checkout view model's refresh): the current order, with its delivery estimate and
 * prices, is fetched again and stored (OrderManager.refreshOrderDetails), which the order stream
 * hands to the screen.
 */
class RefreshDeliveryCheckoutEstimateUseCase(
    private val orderManager: OrderManager,
) : UseCase<Unit, ApiResult<*>>() {
    override suspend fun execute(params: Unit): ApiResult<*> = orderManager.refreshOrderDetails()
}
