package com.bellavia

import com.bellavia.domain.enums.SearchType
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment

/**
 * The find-restaurant screen's small callbacks, by [kind]: 2 makes the place-suggestions adapter
 * (its rows call the view model), 3 runs once the map is ready and hands the map's clicks and
 * camera moves to the screen, 4 searches the area the map shows (the search-area button).
 */
class FindRestaurantLambda(private val fragment: FindRestaurantFragment, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            2 -> return ItemAdapter(fragment.viewModel)
            3 -> {
                val map = fragment.googleMap ?: return Unit
                val listener = FindRestaurantMapListener(fragment)
                map.setOnMapLongClickListener(listener)
                map.setOnMarkerClickListener(listener)
                map.setOnCameraMoveStartedListener(listener)
            }
            else -> {
                // The area searched is the camera's target, the centre of what the map shows.
                val target = fragment.googleMap?.cameraPosition?.target ?: return Unit
                fragment.viewModel.searchRestaurants(target.latitude, target.longitude, SearchType.THIS_AREA)
            }
        }
        return Unit
    }
}
