package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.CoroutineScope

/**
 * Each variant starts one piece of startup work; variants 0 to 2 collect a stream for as long as
 * the calling scope lives.
 */
class StartupCoroutine(private val viewModel: ScanViewModel, private val variant: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                // The sign-in state: a signed-in user sees the most recent and favorites sections,
                // and the most recent restaurant is loaded.
                val loggedIn = viewModel.cache2.isLoggedIn()
                viewModel.ui.update { it.copy(showSections = loggedIn) }
                if (loggedIn) StartupCoroutine(viewModel, 4)(scope)
            }
            1 -> {
                // The profile's favorite restaurants: each change reloads the favorites.
                viewModel.itemFlowCreator.observe(Unit).collectLatest { StartupCoroutine(viewModel, 3)(scope) }
            }
            2 -> {
                // The app context: the country the restaurants are shown for.
                viewModel.findAppContextHolder.observe(Unit).collectLatest { result ->
                    if (result is ApiSuccess<*>) {
                        val country = (result.data as AppContext).baseCountry
                        viewModel.ui.update { it.copy(country = country) }
                    }
                }
            }
            3 -> {
                val result = viewModel.favoriteRestaurantsUseCase.execute(Unit)
                // A failed list or restaurant fetch is dropped without notice and leaves the UI
                // state unchanged.
                if (result is ApiSuccess<*>) {
                    viewModel.ui.update { it.copy(favorites = result.data as List<RestaurantItem>) }
                }
            }
            else -> {
                // Covers every variant above 3, not just 4: the most recent restaurant (the one
                // last ordered from).
                val result = viewModel.resources.execute(Unit)
                if (result is ApiSuccess<*>) {
                    val restaurant: Restaurant = result.data as Restaurant
                    val item = RestaurantItem(restaurant, isRecent = true, isFavorite = false, name = restaurant.restaurantName)
                    viewModel.ui.update { it.copy(mostRecent = item) }
                }
            }
        }
    }
}
