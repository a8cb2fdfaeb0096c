package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.CoroutineScope as TaskScope

/**
 * Each variant starts one piece of startup work; variants 0 to 2 collect a stream for as long as
 * the calling scope lives.
 */
class StartupCoroutine(private val viewModel: ScanViewModel, private val variant: Int) {

    suspend operator fun invoke(scope: TaskScope) {
        when (variant) {
            0 -> {
                viewModel.updatesSource.observe(Unit).collectLatest(StartupCoroutineLambda(viewModel, null, 0))
            }
            1 -> {
                viewModel.refreshSource.observe(Unit).collectLatest(StartupCoroutineLambda(viewModel, null, 1))
            }
            2 -> {
                viewModel.selectionSource.observe(Unit).collectLatest(StartupCoroutineLambda(null, viewModel))
            }
            3 -> {
                val result = viewModel.listUseCase.execute(Unit)
                // A failed list or restaurant fetch is dropped without notice and leaves the UI
                // state unchanged.
                if (result is ApiSuccess<*>) {
                    viewModel.uiState.dispatch(ListBoundFunction(result.value, 15))
                }
            }
            else -> {
                // Covers every variant above 3, not just 4.
                val result = viewModel.restaurantUseCase.execute(Unit)
                if (result is ApiSuccess<*>) {
                    val restaurant: Restaurant = result.value
                    viewModel.uiState.dispatch(RestaurantSelectionReducer(restaurant, 2))
                }
            }
        }
    }
}
