package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse
import kotlinx.coroutines.withContext

class OrderCountSuspendLambda(
    val activeOrdersUseCase: OrderRepository3,
    val orderCountUseCase: ProfileRepository2,
    val tokenProvider: TokenProvider,
    val fulfillmentUseCase: FulfilmentRepository,
) : UseCase<Unit, Any>() {
    /**
     * Precedence is stored fulfilment first, then a saved count, then a network lookup only when a
     * non-empty token exists; with none of these the result is an empty response.
     */
    override suspend fun execute(unit: Unit): Any {
        val fulfilmentData: Fulfilment? = fulfillmentUseCase.fulfilment()
        val count = orderCountUseCase.fetchCount()
        return when {
            fulfilmentData != null -> {
                success(fulfilmentData.restaurant.restaurantNumber)
            }

            count != null -> {
                count.unwrapResult()
                    .wrapAsResult()
            }

            tokenProvider.token?.isEmpty() == false -> {
                val result = activeOrdersUseCase.fetchActiveOrders {
                    activeOrdersUseCase.lastOrderedRestaurant()
                }
                when (result) {
                    is ApiSuccess<*> -> {
                        // On success the restaurant id is saved on the repository's dispatcher
                        // before being passed on as the value to count.
                        val restaurantId = (result.data as LastOrderedRestaurantResponse).restaurantId
                        withContext(orderCountUseCase.dispatcher) {
                            orderCountUseCase.saveCount(restaurantId)
                        }
                    }

                    is ApiError -> {}
                }
                val orderResult = when (result) {
                    is ApiSuccess<*> -> ApiSuccess((result.data as LastOrderedRestaurantResponse).restaurantId)

                    is ApiError -> result
                }
                orderResult.wrapAsResult()
            }

            else -> null
        }?.let {
            when (it) {
                is ApiSuccess<*> -> {
                    // Any numeric value is accepted; a count of zero or less becomes a response
                    // with a null count rather than zero.
                    val activeOrderCount = (it.data as Number).toInt()
                    val responses = if (activeOrderCount > 0) {
                        FavoriteSyncResponse(activeOrderCount)
                    } else {
                        FavoriteSyncResponse(null)
                    }
                    ApiSuccess(responses)
                }

                is Failure -> it
            }
        } ?: success(FavoriteSyncResponse(null))
    }
}
