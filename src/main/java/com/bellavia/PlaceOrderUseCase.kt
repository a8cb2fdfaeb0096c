package com.bellavia

import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest

/** The order to submit, the checkout's request for it and the payments built for that request. */
data class PlaceOrderParams(
    val orderId: String,
    val request: SubmitOrderRequest,
    val payments: List<Payment>,
)

/**
 * Submits the order (CheckoutViewModel3's submit step, which names it ProfileSuspendSource2): the
 * payments, the pickup time and location and the delivery estimate go to the order service through
 * SeonOrderSubmitter, which adds the SEON session. The order is paid online when payments are sent.
 * A success carries Unit; a failed call comes back as its failure.
 */
class PlaceOrderUseCase(
    private val orderRepository: OrderRepository5,
) : UseCase<PlaceOrderParams, ApiResult<*>>() {

    override suspend fun execute(params: PlaceOrderParams): ApiResult<*> {
        val request = params.request
        val submitter = SeonOrderSubmitter(
            orderRepository,
            params.orderId,
            request.deliveryEstimateId,
            request.pickupLocation ?: 0,
            params.payments.isNotEmpty(),
            params.payments,
            request.pickupTime ?: "",
        )
        val result = orderRepository.executeSuspend { submitter() }
        return if (result is ApiSuccess<*>) ApiSuccess(Unit) else result
    }
}
