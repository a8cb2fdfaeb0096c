package com.bellavia

/**
 * Whether a past order can't be delivered: the order itself was not eligible for delivery.
 */
class IsOrderNonDeliverableUseCase {
    suspend operator fun invoke(request: MealsOrderInfo): ApiResult<Boolean> = execute(request)

    suspend fun execute(request: MealsOrderInfo): ApiResult<Boolean> =
        ApiSuccess(!request.order.isOrderPotentiallyEligibleForDelivery)
}
