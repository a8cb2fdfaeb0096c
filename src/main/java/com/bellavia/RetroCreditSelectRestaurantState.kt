package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/** The retro-credit restaurant step's state (RetroCreditSelectRestaurantViewModel and its selectors). */
data class RetroCreditSelectRestaurantState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val zipCode: String = "",
    val isZipValid: Boolean = false,
    val errorMessage: StringResourceHolder? = null,
    val restaurants: List<RestaurantOption> = emptyList(),
    val selectedRestaurant: Restaurant? = null,
) {
    val hasSelection: Boolean
        get() = selectedRestaurant != null

    /** Sets the ZIP check's outcome: an error shows the invalid-ZIP message, none clears it. */
    fun withZipCodeError(error: Boolean): RetroCreditSelectRestaurantState =
        copy(isZipValid = !error, errorMessage = if (error) StringResourceHolder(R.string.us_retro_credit_invalid_zip) else null)
}
