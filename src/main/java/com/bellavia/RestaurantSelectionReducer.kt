/*
 * Applies one selected Restaurant to the screen state that kind picks: checkout for 0, menu for 1
 * and list for any other value. Each branch returns a copy of the input state. An input of the
 * wrong state type makes the cast throw.
 */
package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

class RestaurantSelectionReducer(
    val restaurant: Restaurant?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val state = input as CheckoutState
                val currentRestaurantState = state.restaurantState
                // Stores are compared by restaurantNumber, so a null restaurant on both sides also
                // counts as the same store; the isSelected flag carries over either way.
                val sameStore = currentRestaurantState.restaurant?.restaurantNumber == restaurant?.restaurantNumber
                val restaurantState = RestaurantState(restaurant, currentRestaurantState.isSelected)
                // For the same store, only the restaurant data is refreshed; the current
                // fulfilment mode and selection callback are kept.
                return if (sameStore) {
                    state.copy(
                        restaurantState = restaurantState
                    )
                } else {
                    // A new store gets the first mode it supports in this order; one where only
                    // hasWalkup and hasCurbside hold gets WALKUP_WINDOW_SELECTION, and one with
                    // none of the three falls back to SHELF_SELECTION.
                    val fulfilmentMode = when {
                        hasChipotlane(restaurant) -> FulfilmentMode.CHIPOTLANE_SELECTION
                        hasWalkup(restaurant) -> FulfilmentMode.WALKUP_WINDOW_SELECTION
                        hasCurbside(restaurant) -> FulfilmentMode.CURBSIDE_SELECTION
                        else -> FulfilmentMode.SHELF_SELECTION
                    }
                    // A fresh SelectionCallback replaces the old one whenever the store changes.
                    state.copy(
                        fulfilmentMode = fulfilmentMode,
                        restaurantState = restaurantState,
                        selectionCallback = SelectionCallback()
                    )
                }
            }
            1 -> {
                val state = input as MenuState
                val restaurant = restaurant
                return if (restaurant != null) {
                    // A restaurant counts as a favorite when any favorite shares its
                    // restaurantNumber; only a non-favorite with authStatus true can be favorited.
                    val favorite =
                        state.favoriteRestaurants.firstOrNull { it.restaurantNumber == restaurant.restaurantNumber }
                    val isFavorite = favorite != null
                    val canFavorite =
                        !isFavorite && state.authStatus
                    // digits come from the first address's country code, so a restaurant with no
                    // addresses makes first() throw NoSuchElementException.
                    state.copy(
                        restaurantItem = RestaurantItem(
                            restaurant = restaurant,
                            isFavorite = isFavorite,
                            favoriteName = favorite?.name.orEmpty(),
                            canFavorite = canFavorite,
                            digits = CountryConstants.digits(restaurant.addresses.first().countryCode)
                        )
                    )
                } else {
                    state.copy(restaurantItem = null)
                }
            }
            else -> {
                val state = input as ListState
                val item = restaurant
                return if (item == null) {
                    state.copy(restaurantItem = null)
                } else {
                    // favorites and location may be null; without a location the distance stays
                    // null, and without favorites the restaurant counts as not a favorite.
                    val favorite = state.favorites?.find { it.restaurantNumber == item.restaurantNumber }
                    val distance = state.location?.let {
                        LocationUtils.distanceTo(it, getLocation(item))
                    }
                    // Unlike the menu branch, this one allows favoriting only in search mode and
                    // takes digits from the list state instead of the address.
                    state.copy(
                        restaurantItem = RestaurantItem(
                            restaurant = item,
                            distance = distance,
                            isFavorite = favorite != null,
                            favoriteName = favorite?.name,
                            canFavorite = (favorite == null) && state.isSearchMode,
                            digits = state.digits
                        )
                    )
                }
            }
        }
    }
}
