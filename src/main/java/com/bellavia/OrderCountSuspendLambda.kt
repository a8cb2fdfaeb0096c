/*
 * Works out the restaurant to treat as most recent. It tries, in order, the fulfilment's
 * restaurant, the id stored with the profile, and then, when a non-empty token exists, the
 * last-ordered restaurant from the network, whose id is saved to the profile on success. An id
 * above zero is wrapped as FavoriteSyncResponse(id). Zero, a negative id or no source gives
 * FavoriteSyncResponse(null), and a network failure is returned as it is.
 */
package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderCountSuspendLambda(
    val activeOrdersUseCase: OrderRepository3,
    val orderCountUseCase: ProfileRepository2,
    val tokenProvider: TokenProvider,
    val fulfillmentUseCase: FulfilmentRepository,
) : UseCase<Unit, Any>() {
    override suspend fun execute(unit: Unit): Any {
        val fulfilmentData: Fulfilment? = fulfillmentUseCase.getFulfilment()
        // Both local lookups run before any choice is made, so the profile is read even when
        // fulfilment data wins.
        val count = orderCountUseCase.fetchCount()
        return when {
            fulfilmentData != null -> {
                ApiSuccess(fulfilmentData.restaurant.restaurantNumber)
            }

            count != null -> {
                ApiSuccess(count)
            }

            // A null token and an empty token both skip the network call.
            tokenProvider.token?.isEmpty() == false -> {
                val result = activeOrdersUseCase.executeSuspend {
                    activeOrdersUseCase.api.getLastOrderedRestaurant()
                }
                when (result) {
                    is ApiSuccess<*> -> {
                        val restaurantId = (result.data as LastOrderedRestaurantResponse).restaurantId
                        // The profile write runs on the IO dispatcher, and the result is returned
                        // only after the write ends.
                        withContext(Dispatchers.IO) {
                            orderCountUseCase.saveCount(restaurantId)
                        }
                    }

                    is Failure -> {}
                }
                val orderResult = when (result) {
                    is ApiSuccess<*> -> ApiSuccess((result.data as LastOrderedRestaurantResponse).restaurantId)

                    is Failure -> result
                }
                orderResult
            }

            else -> null
        }?.let {
            when (it as ApiResult<*>) {
                is ApiSuccess<*> -> {
                    // Any Number from the three sources is narrowed to Int, so an id of 0 maps to
                    // a null response, the same as having no source.
                    val activeOrderCount = ((it as ApiSuccess<*>).data as Number).toInt()
                    val responses = if (activeOrderCount > 0) {
                        FavoriteSyncResponse(activeOrderCount)
                    } else {
                        FavoriteSyncResponse(null)
                    }
                    ApiSuccess(responses)
                }

                is Failure -> it
            }
        } ?: ApiSuccess(FavoriteSyncResponse(null))
    }
}

/** The most recent restaurant stored with the profile; null when none is, or no profile is stored. */
private suspend fun ProfileRepository2.fetchCount(): Int? =
    database.getProfileDao().findProfile()?.mostRecentRestaurantId

/** Stores [restaurantId] as the profile's most recent restaurant; without a stored profile, nothing. */
private suspend fun ProfileRepository2.saveCount(restaurantId: Int) {
    val dao = database.getProfileDao()
    dao.findProfile()?.let { dao.updateProfile(it.copy(mostRecentRestaurantId = restaurantId)) }
}
