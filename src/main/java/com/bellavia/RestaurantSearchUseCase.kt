package com.bellavia

import com.bellavia.data.network.model.restaurant.RestaurantSearchBody
import com.bellavia.data.network.model.restaurant.RestaurantSearchEmbeds
import com.bellavia.data.network.model.restaurant.RestaurantSearchResponse
import kotlin.NoWhenBranchMatchedException

/**
 * UseCase para búsqueda de restaurantes
 */
class RestaurantSearchUseCase(val repository: RestaurantRepository) : UseCase<Any?, Any?>() {
    /**
     * The input must be a String; anything else throws ClassCastException.
     */
    override suspend fun execute(value: Any?): Any? {
        return searchRestaurants(value as String)
    }

    // Método para buscar restaurantes
    suspend fun searchRestaurants(s: String): Any? {
        // Searches are always sorted by distance, and the search text is passed on unchanged.
        // DataTaskContinuation case 22's search: ten restaurants of the given postal code.
        val result = repository.executeSuspend {
            repository.restaurantApi.value.searchRestaurants(
                RestaurantSearchBody(RestaurantSearchEmbeds(), 10, "distance", null, null, null, listOf(s))
            )
        } as ApiResult<*>?

        return (
            when (result) {
                is ApiSuccess<*> -> ApiSuccess((result.data as RestaurantSearchResponse).restaurants)
                is Failure -> result
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

}
