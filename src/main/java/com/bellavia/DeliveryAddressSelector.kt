package com.bellavia

import com.bellavia.OrderManager

import com.bellavia.data.database.entity.OrderEntity
import kotlin.NoWhenBranchMatchedException
import com.bellavia.ErrorCode
import com.bellavia.AppError

/**
 * Use case that runs an order request, lets the base use case recover from errors,
 * and clears the stored order state once the order is finished with.
 */
class DeliveryAddressSelector(
    val addressSaver: OrderDonationChecker,
    val updateDeliveryOrder: OrderRepository5,
    val preferencesManager: PreferencesStore,
    defaultDispatcherProvider: OrderManager
) : BaseUseCase<Any?, Any?>(defaultDispatcherProvider) {

    suspend operator fun invoke(params: OrderRequest): Any? {
        // Step 1: Run the request unless it is local only
        val response: Any? = if (params.localOnly) {
            ResponseUtils.success(Unit)
        } else {
            deleteCart(params.orderId)
        }
        // Any response that is not a ApiResult throws ClassCastException here.
        val result = response as ApiResult<*>

        val finalResult = if (result is ApiSuccess<*>) {
            result
        } else {
            // Only ApiSuccess and Failure are handled; any other ApiResult throws.
            if (result !is Failure) {
                throw NoWhenBranchMatchedException()
            }
            // Step 2: Try to recover from the error
            handleError(result.error) { deleteCart(params.orderId) } as ApiResult<*>
        }

        // Step 3: Check whether the request succeeded
        val hadNoError = finalResult is ApiSuccess<*>
        val failed = finalResult is Failure

        // Step 4: Check for a closed or missing order
        val isClosedRestaurant = if (failed) {
            val apiError = ErrorMapper.toDomainError((finalResult as Failure).error)
            (apiError as? AppError)?.errorCode == ErrorCode.ORDER_IS_CLOSED ||
                (apiError as? ApiError)?.body == ErrorCode.ORDER_IS_CLOSED
        } else {
            false
        }
        val isNotFound = if (failed) {
            val apiError = ErrorMapper.toDomainError((finalResult as Failure).error)
            (apiError as? AppError)?.errorCode == ErrorCode.NOT_FOUND
        } else {
            false
        }

        // Step 5: Cleanup
        if (params.ignoreResponse || hadNoError || isClosedRestaurant || isNotFound) {
            // Runs before clearOrders, because it reads the order that clearOrders removes.
            saveDonationAddress(params.orderId)
            updateDeliveryOrder.clearOrders()
            preferencesManager.remove("selected_saved_delivery_address")
        }

        // A success payload is dropped and replaced with Unit; errors pass through unchanged.
        val mapped = when (finalResult) {
            is ApiSuccess<*> -> ApiSuccess(Unit)
            is Failure -> finalResult
            else -> throw NoWhenBranchMatchedException()
        }
        return mapped
    }

    // The request (ClearCartAction case 2): the server drops the order's cart.
    suspend fun deleteCart(orderId: String): ApiResult<*> =
        updateDeliveryOrder.executeSuspend { updateDeliveryOrder.apiService.deleteCart(orderId) }

    // === Donation handling for the stored order ===
    suspend fun saveDonationAddress(country: String) {
        val order = updateDeliveryOrder.loadOrderByCode(country) as OrderEntity?
        val donation = order?.order?.donations?.firstOrNull()
        val campaignId = donation?.charitableCampaignId
        // Nothing is checked when there is no order or no donation; a donation without a campaign
        // id is checked with an empty string.
        if (donation != null) {
            addressSaver.execute(campaignId ?: "")
        }
    }

    override suspend fun execute(params: Any?): Any? {
        return invoke(params as OrderRequest)
    }
}
