package com.bellavia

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
        val result = repository.executeSuspend(
            DataTaskContinuation(repository, RestaurantSortOption.DISTANCE.sortBy, s, null, 22)
        ) as ApiResult<*>?

        return ResultUtils.mapResult(
            when (result) {
                is ApiSuccess<*> -> ApiSuccess((result.data as RestaurantSearchResponse).restaurants)
                is Failure -> result
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }

}
