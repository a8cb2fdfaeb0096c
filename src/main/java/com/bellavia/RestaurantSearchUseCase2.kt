/*
 * Runs a restaurant search through the repository. On success it keeps only restaurants with at
 * least one address whose first address line and country code are both non-empty. A failure result
 * is returned unchanged, and the filtered list keeps the original restaurant order.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Address
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.restaurant.RestaurantSearchResponse

class RestaurantSearchUseCase2(
    private val restaurantRepository: RestaurantRepository
) : UseCase<SearchRequest, ApiResult<List<Restaurant>>>() {

    suspend fun searchRestaurants(request: SearchRequest): ApiResult<List<Restaurant>> {
        // The repository receives the RestaurantSearchCall's invoke as the function to run, built
        // from the request's query and coordinates.
        val response = this.restaurantRepository.executeSuspend(
            RestaurantSearchCall(
                this.restaurantRepository,
                request.query,
                request.latitude,
                request.longitude,
            )::invoke
        )
        val result = response
        if (result is ApiSuccess<*>) {
            val searchResponse = result.value as RestaurantSearchResponse
            val restaurants = searchResponse.restaurants
            val list = ArrayList<Restaurant>()
            val iterator = restaurants.iterator()
            loop1@ while (iterator.hasNext()) {
                val next = iterator.next()
                val restaurant = next as Restaurant
                val addresses = restaurant.addresses
                // A restaurant with an empty address list is skipped without checking any address.
                if (addresses != null && addresses.isEmpty()) {
                    continue
                }
                val iterator2 = addresses!!.iterator()
                var valid = false
                // Scanning stops at the first qualifying address. One address with an empty first
                // line followed by one with both fields filled keeps the restaurant through the
                // second entry. If every address lacks a country code, the restaurant is dropped.
                loopSubAddresses@ while (iterator2.hasNext()) {
                    val inner: Any? = iterator2.next()
                    val address = inner as Address
                    if (address.addressLine1 != null && address.addressLine1!!.isNotEmpty() && address.countryCode != null && address.countryCode!!.isNotEmpty()) {
                        valid = true
                        break@loopSubAddresses
                    }
                }
                if (valid) {
                    list.add(next)
                }
            }
            return ApiSuccess(list)
        } else {
            return result as ApiResult<List<Restaurant>>
        }
    }

    override suspend fun execute(params: SearchRequest): ApiResult<List<Restaurant>> =
        searchRestaurants(params)
}

/** A restaurant search around a point: the term the results are ordered by, and the point. */
data class SearchRequest(
    val query: String,
    val latitude: Double,
    val longitude: Double,
)
