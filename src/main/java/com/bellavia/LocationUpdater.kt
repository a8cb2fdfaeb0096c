/*
 * Applies a new user location to a restaurant screen state. It recomputes distanceFromUser for the
 * selected restaurant and each listed restaurant, then returns a copy holding the location. Mode 0
 * expects FindRestaurantState; any other mode expects ListState.
 */
package com.bellavia

import android.location.Location

class LocationUpdater(val location: Location, val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (mode) {
        0 -> {
            val state = it as FindRestaurantState
            // Distances are set on the existing restaurant objects, so the shallow copy returned
            // shares them with the old state.
            state.selectedRestaurant?.apply {
                distanceFromUser = DistanceUtils.distanceBetween(location, RestaurantUtils2.getLocation(restaurant))
            }
            state.searchState.searchResult?.restaurants?.forEach {
                it.distanceFromUser = DistanceUtils.distanceBetween(location, RestaurantUtils2.getLocation(it.restaurant))
            }

            state.copy(mapState = state.mapState.copy(userLocation = location))
        }
        else -> {
            val listState = it as ListState
            listState.selectedRestaurant?.apply {
                distanceFromUser = DistanceUtils.distanceBetween(location, RestaurantUtils2.getLocation(restaurant))
            }
            listState.restaurants?.forEach {
                it.distanceFromUser = DistanceUtils.distanceBetween(location, RestaurantUtils2.getLocation(it.restaurant))
            }

            listState.copy(location = location)
        }
    }
}
