/*
 * Finds the restaurant the customer last ordered from and loads its full details, and rebuilds the
 * address of the customer's last delivery order. The two order-history calls go through
 * requester.executeSuspend, which wraps requester.api, while restaurant details come from api. A
 * failure from the last-order lookup is passed through unchanged, but any failure when loading the
 * restaurant becomes a 404 error.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.common.LastOrderedDeliveryAddress
import com.bellavia.data.network.model.order.common.LastOrderedRestaurantResponse

/**
 * Loads the restaurant the user last ordered from.
 */
class AddressRepository(
    val api: RestaurantRepository,
    val requester: OrderRepository3
) : UseCase<Unit, BaseResource>() {
    override suspend fun execute(params: Unit): BaseResource {
        // The success payload is cast to LastOrderedRestaurantResponse. A success carrying any
        // other type throws ClassCastException instead of producing a Failure.
        return when (val lastOrderRestaurant = requester.executeSuspend { requester.api.getLastOrderedRestaurant() }) {
            is ApiSuccess -> fetchRestaurantById((lastOrderRestaurant.data as LastOrderedRestaurantResponse).restaurantId)
            is Failure -> lastOrderRestaurant
        }
    }

    /**
     * Returns a success unchanged. Any failure is replaced by an ApiError with code 404, so the
     * original error is not passed on to callers.
     */
    suspend fun fetchRestaurantById(restaurantId: Int): BaseResource {
        return when (val restaurant = api.getRestaurant(restaurantId)) {
            is ApiSuccess -> restaurant
            is Failure -> Failure(ApiError("", 404))
        }
    }

    /**
     * The drop-off address of the customer's last delivery order (the delivery checkout preselects
     * it); a failed lookup is returned unchanged, and a last order without delivery is a 404.
     */
    suspend fun lastDeliveryAddress(): BaseResource {
        val result = requester.executeSuspend { requester.api.getLastOrderedDeliveryAddress() }
        // Failures leave here, before the cast below. Only success data is ever read as
        // LastOrderedDeliveryAddress.
        if (result !is ApiSuccess<*>) return result
        val last = result.data as LastOrderedDeliveryAddress
        if (!last.deliveryWasRequested) return Failure(ApiError("", 404))
        // Only the drop-off fields of the last order are copied, and every other field stays null.
        // customerName joins the non-null first and last names with one space. A first name alone
        // gives just that name, and no names at all gives null rather than an empty string.
        return ApiSuccess(
            DeliveryAddress(
                addressId = last.dropOffAddressId,
                city = last.dropOffAddressCity,
                companyName = null,
                countryCode = null,
                createdDate = null,
                customerName = listOfNotNull(last.dropOffContactFirstName, last.dropOffContactLastName).joinToString(" ").ifEmpty { null },
                latitude = null,
                longitude = null,
                name = null,
                notes = last.dropOffInstructions,
                phoneNumber = last.dropOffContactPhoneNumber,
                postalCode = last.dropOffAddressZipCode,
                selectedDate = null,
                state = last.dropOffAddressState,
                streetAddress1 = last.dropOffAddressLine1,
                streetAddress2 = last.dropOffAddressLine2,
                contactlessDeliveryEnabled = null,
            )
        )
    }
}
