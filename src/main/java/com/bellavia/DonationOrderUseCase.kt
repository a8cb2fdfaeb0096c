package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.OrderDonationChecker

import com.bellavia.data.network.model.order.order.Order

/**
 * Sets the tip on the current order, then submits its first donation. Every path that cannot
 * update ends in success rather than failure.
 */
class DonationOrderUseCase(
    val orderRepository: OrderRepository5,
    val orderStore: OrderManager,
    val donationRepository: OrderDonationChecker
) : BaseUseCase<Double, ApiResult<Unit>>(orderStore) {

    override suspend fun execute(amount: Double): ApiResult<Unit> {
        var finalResult = applyDonation(amount)

        // Failures are passed to the shared error handling together with a way to run the donation again
        if (finalResult is Failure) {
            // The retry runs the whole donation again, including reloading the order and setting
            // the tip. The server's error as the tip's callers read it (TipValidationLambda's AppError codes).
            finalResult = handleError(ErrorMapper.toDomainError(finalResult.error)) { applyDonation(amount) }
        }
        return finalResult.map { Unit }
    }

    private suspend fun applyDonation(amount: Double): ApiResult<*> {
        val orderResult = orderStore.refreshOrderStatus(false)

        // Nothing to update when the order can't be loaded or already has the requested tip amount
        val gate = orderResult.filter {
            // The gate only passes when the tip differs, so repeating the same amount makes no
            // network calls.
            orderTipAmount != amount
        }
        // A failed order load is also swallowed here and reported as success.
        if (gate !is ApiSuccess) return Unit.toSuccess()

        val currentOrder = gate.data
        val orderId = currentOrder.orderId

        val result = (orderRepository.executeSuspend(TipSubmitLambda(orderRepository, orderId, amount, 1)) as ApiResult<Order>)
            .flatMap { order ->
                submitDonation(order)
            }

        // Keep the stored order in sync with the updated one
        if (result is ApiSuccess) {
            orderStore.saveOrderEntityFromOrder(result.data)
        }
        return result
    }

    private suspend fun submitDonation(preview: Order): ApiResult<Order> {
        // An order without donations is returned as is, after only the tip update.
        if (preview.donations.isEmpty()) return preview.toSuccess()

        // Only the first donation of the order is submitted
        val selectedDonation = preview.donations.first()
        // A missing campaign id is sent as an empty string.
        val donationId = selectedDonation.charitableCampaignId ?: ""
        val orderId = preview.orderId

        val legacyResult = orderRepository.executeSuspend { orderRepository.addDonation(orderId, donationId) }

        // Check if the donation call succeeded before proceeding
        if (legacyResult !is ApiSuccess<*>) return preview.toSuccess()

        // The order is reloaded so the returned value reflects the added donation.
        val latestOrderResult = orderRepository.fetchOrder(orderId)

        // Unwrap the refreshed order from the response
        val finalResult = latestOrderResult.map { it.order }

        // Fall back to the unchanged order when the refreshed one could not be loaded
        return if (finalResult is ApiSuccess<*>) {
            // The donation id is recorded only when the refreshed order was loaded.
            donationRepository.isDonationPresent(donationId)
            finalResult
        } else {
            preview.toSuccess()
        }
    }
}
