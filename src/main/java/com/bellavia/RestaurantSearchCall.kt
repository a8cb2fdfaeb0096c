/*
 * Asks the owner's restaurant API for restaurants near a coordinate, with every embedded detail
 * block switched on, and returns the API's result untyped.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.RestaurantSearchBody
import com.bellavia.data.network.model.restaurant.RestaurantSearchEmbeds

// Builds the restaurant search request and sends it through the lazily created API.
class RestaurantSearchCall(
    val owner: RestaurantRepository,
    val term: String,
    val latitude: Double,
    val longitude: Double,
) {
    suspend operator fun invoke(): Any? {
        val api = owner.restaurantApi.value as RestaurantApi
        // The term is sent as orderBy; pageIndex 0 with pageSize 10 asks only for the first ten
        // results, and only the main phone type is requested.
        val body6 = RestaurantSearchBody(
            embeds = RestaurantSearchEmbeds(
                onlineOrdering = true,
                directions = true,
                realHours = true,
                chipotlane = true,
                publicPhoneTypes = listOf(PhoneType.MAIN_PHONE.getInfo()),
                experience = true,
                sustainability = true,
                timeZone = true,
            ),
            pageSize = 10,
            orderBy = term,
            radius = 241402,
            latitude = latitude,
            longitude = longitude,
            pageIndex = 0,
        )
        return api.searchRestaurants(body6)
    }
}
