package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiSuccess as ResultSuccess
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.AppError as DeliveryUnavailableError

class PromoOrderFetcher(
    private val dataSource: OrderManager,
    private val repository: FetchRepository
) : BaseUseCase<Any?, Any?>(dataSource) {

    /**
     * Runs the promo lookup once and, if it fails, hands the error to the base class recovery,
     * which may retry it. Any remaining error is returned unchanged.
     */
    suspend fun resolvePromoResult(data: PromoCodeData): ApiResult<*> {
        val orderResult: ApiResult<*> = when (val fetched = resolveOrder(data)) {
            is ResultSuccess -> fetched
            // the base class handles the failure and may run the lookup again
            is Failure -> handleError(fetched.error) { resolveOrder(data) }
        }

        val result: ApiResult<*> = orderResult

        return when (result) {
            is ResultSuccess<*> -> {
                val order = result.data as Order

                // When the caller asks to ignore nested discount codes, the order is returned as a
                // success even if it carries a discount error.
                if ( data.ignoreNestedCopErrorCode) {
                    ResultSuccess(order)
                } else {
                    // A missing code or text becomes an empty string, which matches no known code,
                    // so the order counts as a success.
                    val code = order.discountErrorCode.orEmpty()
                    val content = order.discountErrorContent.orEmpty()

                    // Only these listed codes turn the order into a failure. Any other discount
                    // error code is ignored and the order is returned as a success.
                    val orderReason: ErrorReason? = when (code) {
                        PromoCode.COP1136.code -> ErrorReason.PROMO_NOT_VALID_AT_LOCATION
                        PromoCode.COP1137.code -> ErrorReason.MAXIMUM_REDEMPTION_LIMIT_REACHED
                        PromoCode.COP1138.code -> ErrorReason.PROMO_CODE_EXPIRED
                        PromoCode.COP1139.code -> ErrorReason.PROMO_ONLY_AVAILABLE_AT_DATETIME
                        PromoCode.COP1140.code -> ErrorReason.PROMO_MIN_PURCHASE_NOT_MET
                        PromoCode.COP1141.code -> ErrorReason.PROMO_REQUIREMENTS_NOT_MET
                        PromoCode.COP1143.code -> ErrorReason.PROMO_NOT_REWARDS_MEMBER
                        PromoCode.COP1146.code -> ErrorReason.PROMO_CODE_DELIVERY_ONLY
                        PromoCode.COP1147.code -> ErrorReason.PROMO_CODE_PICKUP_ONLY
                        else -> null
                    }

                    // The failure keeps the raw code and the server text, so callers can show the
                    // message as it was sent.
                    orderReason?.let { reason ->
                        Failure(
                            DeliveryUnavailableError(
                                errorCode = reason,
                                message = content,
                                copCode = code
                            )
                        )
                    } ?: ResultSuccess(order)
                }
            }

            is Failure -> result
        }
    }

    /**
     * Fetches the current order and submits the promo code against its id. The updated order is
     * saved only when the submission succeeds, so a failed submit leaves the stored order
     * untouched.
     */
    suspend fun resolveOrder(data: PromoCodeData): ApiResult<*> {
        val orderResult: ApiResult<*> = dataSource.refreshOrderStatus(true)

        return when (orderResult) {
            is Failure -> orderResult
            is ResultSuccess -> {
                val order = orderResult.data as Order
                val orderId: String = order.orderId

                val base: ApiResult<*> =
                    repository.applyDiscount(orderId, data.promoCode)

                when (base) {
                    is Failure -> base
                    is ResultSuccess -> {
                        val updatedOrder = base.data as Order
                        dataSource.saveOrderEntityFromOrder(updatedOrder)
                        base
                    }
                }
            }
        }
    }

    suspend fun applyPromoCode(promoCode: String, ignoreNestedCopErrorCode: Boolean): Any? {
        return execute( PromoCodeData( promoCode, ignoreNestedCopErrorCode ))
    }

    override suspend fun execute(params: Any?): Any? = resolvePromoResult(params as PromoCodeData)
}
