/*
 * Applies a promo code to the current order and turns discount problems on the returned order into
 * typed failures. applyPromoCode and execute both lead to resolvePromoResult, which calls
 * resolveOrder to refresh the order, apply the code through the repository and save the updated
 * order locally. If that lookup fails, the base class's handleError gets the error and a lambda
 * that reruns resolveOrder. A successful order is then checked for a nested discount error code
 * unless the caller asked to ignore it.
 */
package com.bellavia

import com.bellavia.OrderRepository5

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ApiSuccess
import com.bellavia.ErrorCode
import com.bellavia.AppError

class PromoOrderFetcher(
    private val dataSource: OrderManager,
    private val repository: OrderRepository5
) : BaseUseCase<Any?, Any?>(dataSource) {

    /**
     * A Failure from resolveOrder, or from the handleError path, is returned unchanged; only a
     * success is checked for discount error codes.
     */
    suspend fun resolvePromoResult(data: PromoCodeData): ApiResult<*> {
        val orderResult: ApiResult<*> = when (val fetched = resolveOrder(data)) {
            is ApiSuccess -> fetched
            // the base class handles the failure and may run the lookup again
            is Failure -> handleError(fetched.error) { resolveOrder(data) }
        }

        val result: ApiResult<*> = orderResult

        return when (result) {
            is ApiSuccess<*> -> {
                val order = result.data as Order

                // When the flag is set, any discount error code on the order is ignored and the
                // order is returned as a plain success.
                if ( data.ignoreNestedCopErrorCode) {
                    ApiSuccess(order)
                } else {
                    // Null code or content becomes an empty string, so the when match and AppError
                    // both get non-null values.
                    val code = order.discountErrorCode.orEmpty()
                    val content = order.discountErrorContent.orEmpty()

                    // Only these nine codes become failures; for example, a code equal to
                    // PromoCode.COP1138.code yields PROMO_CODE_EXPIRED, and any unmatched code
                    // gives null.
                    val orderReason: ErrorCode? = when (code) {
                        PromoCode.COP1136.code -> ErrorCode.PROMO_NOT_VALID_AT_LOCATION
                        PromoCode.COP1137.code -> ErrorCode.MAXIMUM_REDEMPTION_LIMIT_REACHED
                        PromoCode.COP1138.code -> ErrorCode.PROMO_CODE_EXPIRED
                        PromoCode.COP1139.code -> ErrorCode.PROMO_ONLY_AVAILABLE_AT_DATETIME
                        PromoCode.COP1140.code -> ErrorCode.PROMO_MIN_PURCHASE_NOT_MET
                        PromoCode.COP1141.code -> ErrorCode.PROMO_REQUIREMENTS_NOT_MET
                        PromoCode.COP1143.code -> ErrorCode.PROMO_NOT_REWARDS_MEMBER
                        PromoCode.COP1146.code -> ErrorCode.PROMO_CODE_DELIVERY_ONLY
                        PromoCode.COP1147.code -> ErrorCode.PROMO_CODE_PICKUP_ONLY
                        else -> null
                    }

                    // A mapped reason turns the successful fetch into a Failure carrying the
                    // order's discount content as the message and the raw code as copCode; a null
                    // reason keeps the order as success.
                    orderReason?.let { reason ->
                        Failure(
                            AppError(
                                errorCode = reason,
                                message = content,
                                copCode = code
                            )
                        )
                    } ?: ApiSuccess(order)
                }
            }

            is Failure -> result
        }
    }

    /**
     * Each step runs only if the one before it succeeded, and the first Failure is returned as is,
     * so a failed refresh never reaches applyDiscount.
     */
    suspend fun resolveOrder(data: PromoCodeData): ApiResult<*> {
        val orderResult: ApiResult<*> = dataSource.refreshOrderStatus(true)

        return when (orderResult) {
            is Failure -> orderResult
            is ApiSuccess -> {
                val order = orderResult.data as Order
                val orderId: String = order.orderId

                val base: ApiResult<*> =
                    repository.applyDiscount(orderId, data.promoCode)

                when (base) {
                    is Failure -> base
                    is ApiSuccess -> {
                        val updatedOrder = base.data as Order
                        // The order is saved only after a successful discount call, so the stored
                        // entity matches the order this method returns.
                        dataSource.saveOrderEntityFromOrder(updatedOrder)
                        base
                    }
                }
            }
        }
    }

    /**
     * Wraps both arguments in PromoCodeData and goes through execute, taking the same path as a
     * direct execute call.
     */
    suspend fun applyPromoCode(promoCode: String, ignoreNestedCopErrorCode: Boolean): Any? {
        return execute( PromoCodeData( promoCode, ignoreNestedCopErrorCode ))
    }

    /**
     * params must be a PromoCodeData; any other type throws ClassCastException.
     */
    override suspend fun execute(params: Any?): Any? = resolvePromoResult(params as PromoCodeData)
}
