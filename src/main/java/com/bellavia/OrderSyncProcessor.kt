/*
 * setQuantity, reached through execute, tries applyCrewTip and hands any failure to handleError
 * along with a retry lambda. Any success is reduced to Unit. applyCrewTip refreshes the order,
 * submits the tip, re-adds the first donation and saves the resulting order in bagStore.
 */
package com.bellavia

import com.bellavia.OrderManager
import com.bellavia.ValidationErrorBody

import com.bellavia.data.network.model.order.common.OrderResponse
import com.bellavia.data.network.model.order.order.Order

// Applies a crew tip to the current order, re-syncs its donation and stores the updated order.
class OrderSyncProcessor(
    val repository: OrderRepository5,
    val bagStore: OrderManager,
    val rewardsRepository: OrderDonationChecker
) : BaseUseCase<Any?, Any?>(bagStore) {

    /**
     * A success on the first attempt skips handleError. The outcome of handleError is cast to
     * ApiResult, and any success becomes ApiSuccess(Unit).
     */
    suspend fun setQuantity(crewTipAmount: Double): Any? {
        val result: ApiResult<*> = when (val firstAttempt = applyCrewTip(crewTipAmount)) {
            is ApiSuccess<*> -> firstAttempt
            is Failure -> handleError(firstAttempt.error) { applyCrewTip(crewTipAmount) } as ApiResult<*>
        }
        return when (result) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> result
        }
    }

    suspend fun applyCrewTip(crewTipAmount: Double): ApiResult<*> {
        var current: ApiResult<*> = bagStore.refreshOrderStatus(false)
        // Skip the update when the order already carries this tip amount.
        val tipUnchanged = current is ApiSuccess<*> && (current.data as Order).orderCrewTipAmount == crewTipAmount
        // An unchanged tip returns ApiSuccess(Unit) with no network update, for example when 2.0
        // is requested and the order already holds 2.0.
        if (tipUnchanged) {
            current = Failure(ValidationErrorBody("Predicate not met for filter.", -1))
        }
        // A failed refresh is returned as is.
        if (current !is ApiSuccess<*>) {
            return if (tipUnchanged) ApiSuccess(Unit) else current
        }

        val updateResult = repository.executeSuspend(TipSubmitLambda(repository, (current.data as Order).orderId, crewTipAmount, 0))
        val synced = when (updateResult) {
            is ApiSuccess<*> -> syncDonations(updateResult.data as Order)
            is Failure -> updateResult
        }

        return when (synced) {
            is ApiSuccess<*> -> {
                // The order is stored only after the tip update succeeds.
                bagStore.saveOrderEntityFromOrder(synced.data as Order)
                synced
            }
            is Failure -> synced
        }
    }

    suspend fun syncDonations(order: Order): ApiResult<*> {
        // With no donations there is nothing to sync, so the order is returned unchanged.
        if (order.donations.isEmpty()) {
            return ApiSuccess(order)
        }

        // Only the first donation is re-added, and a null campaign id becomes an empty string.
        val donationId = order.donations.first().charitableCampaignId ?: ""

        val donationResult = repository.executeSuspend { repository.addDonation(order.orderId, donationId) }
        val orderResult = when (donationResult) {
            is ApiSuccess<*> -> when (val response = repository.fetchOrder(order.orderId)) {
                is ApiSuccess<*> -> ApiSuccess((response.data as OrderResponse).order)
                is Failure -> response
            }
            is Failure -> donationResult
        }

        if (orderResult is ApiSuccess<*>) {
            // Runs only when the donation was added and the order was fetched again.
            rewardsRepository.execute(donationId)
        }

        // A failed donation sync falls back to the order as it was passed in.
        return when (orderResult) {
            is ApiSuccess<*> -> orderResult
            is Failure -> ApiSuccess(order)
        }
    }

    /**
     * params must be a Number, so Int 3 becomes 3.0, and anything else throws ClassCastException.
     */
    override suspend fun execute(params: Any?): Any? {
        return setQuantity((params as Number).toDouble())
    }
}
