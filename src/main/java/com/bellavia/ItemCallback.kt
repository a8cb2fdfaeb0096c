package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The unfavorite dialog's confirm action (case 13, the only one its callers use): removes the
 * tapped restaurant from the profile's favorites in the view model's scope.
 */
class ItemCallback(
    private val viewModel: ScanViewModel,
    private val restaurant: RestaurantItem,
    private val variant: Int
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.updater.removeFavoriteRestaurant(restaurant.restaurant.restaurantNumber)
        }
    }
}
