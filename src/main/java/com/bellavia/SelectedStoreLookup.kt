package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The store lookup FulfilmentViewModel2 follows (PepperStateLambda 0): each stored fulfilment's
 * restaurant, fetched again from the restaurant service by its number. A failed fetch is the
 * Failure that marks ordering now unavailable.
 */
class SelectedStoreLookup(
    private val fulfilmentFlowProvider: FulfilmentFlowProvider,
    private val getRestaurantUseCase: GetRestaurantUseCase,
) {
    fun execute(params: Unit): Flow<ApiResult<Restaurant>> =
        fulfilmentFlowProvider.observe(params)
            .filterIsInstance<ApiSuccess<*>>()
            .mapNotNull { it.data as Fulfilment? }
            .map { getRestaurantUseCase.execute(it.restaurant.restaurantNumber) }
}
