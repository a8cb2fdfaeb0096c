package com.bellavia

import com.bellavia.data.network.model.order.common.Payment
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * CheckoutViewModel3.submitOrder's launched step (the twin's placeOrder): the order is submitted
 * with the request the holder carries and the payments; a success runs the view model's
 * post-order steps, a checkout error goes to its error handling, any other failure shows the
 * generic error.
 */
class SubmitOrderTask(
    private val viewModel: CheckoutViewModel3,
    private val request: SubmitOrderRequest,
    private val requestRef: Ref.ObjectRef<SubmitOrderRequest>,
    private val payments: List<Payment>,
    private val orderId: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val orderRequest = requestRef.element ?: request
        when (val result = viewModel.profileSource(PlaceOrderParams(orderId, orderRequest, payments))) {
            is ApiSuccess<*> -> viewModel.onOrderSubmitted(payments)
            is Failure -> {
                val error = ErrorMapper.toDomainError(result.error)
                if (error is AppError) {
                    viewModel.handleCheckoutError(orderId, orderRequest, error, payments)
                } else if (error !is UnknownErrorState) {
                    viewModel.showGenericError(false)
                }
            }
            else -> {}
        }
    }
}
