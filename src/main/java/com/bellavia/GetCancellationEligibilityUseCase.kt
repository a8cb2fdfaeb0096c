package com.bellavia

import com.bellavia.data.network.model.order.common.OrderResponse

/**
 * Whether an order can still be cancelled: it is read again by id and is eligible while it is not
 * complete.
 */
class GetCancellationEligibilityUseCase(
    private val orderRepository: OrderRepository5,
) : UseCase<String, ApiResult<Boolean>>() {
    override suspend fun execute(params: String): ApiResult<Boolean> =
        when (val result = orderRepository.fetchOrder(params)) {
            is ApiSuccess<*> -> ApiSuccess(!(result.data as OrderResponse).order.isOrderComplete)
            is Failure -> result
        }
}
