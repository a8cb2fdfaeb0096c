package com.bellavia

import com.bellavia.data.network.model.order.order.Order

/**
 * Takes the charitable campaign's donation (the id given) off the current order, then fetches the
 * order again so the stored order no longer carries it. CheckoutViewModel3 runs it (as
 * GroupOrderPaymentUseCase) when a payment fails on an order with a donation; the twin checkout
 * view model calls it by this name. A failure to read the current order comes back unchanged.
 */
class RemoveCharitableCampaignUseCase(
    private val repository: OrderRepository5,
    private val orderManager: OrderManager,
) : UseCase<String, ApiResult<*>>() {

    override suspend fun execute(params: String): ApiResult<*> {
        val current = orderManager.refreshOrderStatus(false)
        if (current !is ApiSuccess<*>) return current
        val orderId = (current.data as Order).orderId
        val result = repository.executeSuspend { repository.apiService.deleteDonation(orderId, params) }
        return if (result is ApiSuccess<*>) orderManager.refreshOrderDetails() else result
    }
}
