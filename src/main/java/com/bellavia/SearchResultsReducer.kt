package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.enums.SearchType

/**
 * A finished restaurant search on the find-restaurant screen (DispatchLambda2 case 15, for
 * ElectionState): the found restaurants become the result list, each with its distance from the
 * user's location when that is known; a geocode search sends the address card back to search,
 * every other search uses the map default. The search term is kept with the results only in the
 * locator's state.
 */
class SearchResultsReducer(
    private val searchType: SearchType,
    private val restaurants: List<Restaurant>,
    @Suppress("UNUSED_PARAMETER") searchTerm: String?,
) : (ElectionState) -> ElectionState {
    override fun invoke(state: ElectionState): ElectionState {
        val location = state.locationState.location
        val items = restaurants.map { restaurant ->
            val address = restaurant.addresses.firstOrNull()
            RestaurantItem(
                restaurant = restaurant,
                distanceFromUser = location?.let {
                    LocationUtils.distanceInMeters(it, address?.latitude, address?.longitude).toFloat()
                },
                isFavorite = false,
                name = null,
            )
        }
        val navType = if (searchType == SearchType.GEO_CODE) AddressCardNavType.SEARCH else AddressCardNavType.MAPS_DEFAULT
        return state.copy(searchState = state.searchState.copy(listValue = items)).withNavType(navType)
    }
}
