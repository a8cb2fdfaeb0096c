/*
 * Decides whether a checkout needs a fulfilment and, if so, resolves one. checkOrderEligibility
 * refreshes the current order, and only an order with no meals and the REGULAR type, or a failed
 * refresh, goes on to resolveDeliveryState. That step reads the last-ordered delivery address.
 * iter then builds a Fulfilment from a restaurant and an optional drop-off address, checked
 * against the signed-in profile's country. Several failure paths that are not cancellations call
 * deliveryRepository.execute with the same input.
 */
package com.bellavia

import com.bellavia.CancellationError
import com.bellavia.SessionManager
import com.bellavia.ProfileRepository

import com.bellavia.OrderManager
import com.bellavia.GetRestaurantUseCase
import com.bellavia.data.model.Fulfilment

import com.bellavia.ResponseUtils
import com.bellavia.ResponseUtils as ResultUtils

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.common.LastOrderedDeliveryAddress
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant

class OrderCheckUseCase(
    val sessionRepository: RetryingCheck,
    val cartRepository: ProfileCheckAction,
    val addressRepository: AddressRepository,
    val profileRepository: SubmitOrderUseCase2,
    val orderRepository: GetRestaurantUseCase,
    val restaurantRepository: OrderManager,
    val deliveryRepository: SessionManager,
    val configRepository: OfferLookupUseCase,
    val locationRepository: ProfileRepository
) : UseCase<CheckoutInput, Any?>() {

    override suspend fun execute(o: CheckoutInput) = checkOrderEligibility(o)

    suspend fun checkOrderEligibility(a: CheckoutInput): BaseResource {
        var x: ApiResult<*> = restaurantRepository.refreshOrderStatus(true)
        // Every failure that is not a CancellationError also triggers the fulfilment trigger before
        // the result is folded.
        if (x is Failure && x.error !is CancellationError) {
            deliveryRepository.execute(a)
        }
        x = when (x) {
            is ApiSuccess<*> -> {
                val response = x.data as Order
                // This is true only when the order has no meals and its type equals
                // OrderType.REGULAR.info. For example, an order with one meal gives false, and the
                // checkout then ends with ApiSuccess(Unit).
                val isDelivery = response.meals.isEmpty()
                        && response.orderType == OrderType.REGULAR.info
                ApiSuccess(isDelivery)
            }
            is Failure -> x
        }
        // An error result counts as "check needed"
        if (!(ResponseUtils.getOrDefault(x, true) as Boolean)) {
            return ApiSuccess(Unit)
        }
        return resolveDeliveryState(a)
    }

    suspend fun resolveDeliveryState(a: CheckoutInput): BaseResource {
        var x = sessionRepository.execute(Unit) as ApiResult<*>
        x = when (x) {
            is ApiSuccess<*> -> {
                val response = x.data as LastOrderedDeliveryAddress
                // When no delivery was requested, the restaurant comes from addressRepository and
                // no drop-off address is passed. As a result, iter only compares the restaurant's
                // country.
                if (!response.deliveryWasRequested) {
                    when (val restaurant = addressRepository.execute(Unit) as ApiResult<*>) {
                        is ApiSuccess<*> -> iter(restaurant.data as Restaurant, null)
                        is Failure -> restaurant
                    }
                } else {
                    resolveRestaurantAddress(response)
                }
            }
            is Failure -> x
        }
        // Successes and cancellations are returned as they are; only other failures go on to the
        // retry decision.
        if (x !is Failure || x.error is CancellationError) {
            return x
        }
        // A failed lookup counts as no retry.
        val retry = ResponseUtils.getOrDefault(cartRepository.execute(Unit) as BaseResource, false) as Boolean
        if (!retry) {
            deliveryRepository.execute(a)
            return x
        }
        // The fallback repeats the no-delivery path. Its result only decides whether
        // deliveryRepository runs, and the original failure x is what is returned.
        val fallback = when (val restaurant = addressRepository.execute(Unit) as ApiResult<*>) {
            is ApiSuccess<*> -> iter(restaurant.data as Restaurant, null)
            is Failure -> restaurant
        }
        if (fallback is Failure && fallback.error !is CancellationError) {
            deliveryRepository.execute(a)
        }
        return x
    }

    suspend fun iter(
        a: Restaurant,
        b: DeliveryAddress?
    ): ApiResult<*> {
        val x = locationRepository.getProfile() as Profile?
        if (x == null || x.isGuest) {
            return Failure(NotSignedInError)
        }
        val country = x.country
        // An empty address list gives null here, so it can match only a null country.
        val restaurantMatches = a.addresses.firstOrNull()?.countryCode == country
        val addressMatches = b?.countryCode == country
        // With no drop-off address, the restaurant's country decides the result. For example, a
        // restaurant in the profile's country gives Fulfilment(a, null), and any other country
        // gives MissingDeliveryAddressError.
        if (b == null && restaurantMatches) {
            return profileRepository.execute(Fulfilment(a, null)) as ApiResult<*>
        }
        if (b == null || !addressMatches) {
            return ResultUtils.failure(MissingDeliveryAddressError)
        }
        // This line is reached only with a drop-off address in the profile's country, and the
        // restaurant's country is not checked on this path.
        return profileRepository.execute(Fulfilment(a, b)) as ApiResult<*>
    }

    suspend fun resolveRestaurantAddress(a: LastOrderedDeliveryAddress): ApiResult<*> {
        val x = orderRepository.execute(a.restaurantId) as BaseResource
        val y = configRepository.execute(a.dropOffAddressId ?: "") as BaseResource
        return when (val combined = ResponseUtils.combine(x, y)) {
            is ApiSuccess -> {
                val pair = combined.data as Pair<*, *>
                // The first component is taken as the Restaurant and the second as an optional
                // DeliveryAddress.
                iter(pair.first as Restaurant, pair.second as DeliveryAddress?)
            }
            is Failure -> combined
        }
    }
}
