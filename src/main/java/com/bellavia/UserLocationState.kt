package com.bellavia

import android.location.Location
import com.bellavia.data.model.Fulfilment

/**
 * Where the user is for the find-restaurant screen: the device location, the user's country,
 * the current fulfilment, and whether the user orders from a restaurant in another country (a
 * border shopper) while that feature is on.
 */
data class UserLocationState(
    val isBorderShopperEnabled: Boolean = false,
    val isBorderShopper: Boolean = false,
    val country: AppCountry,
    val location: Location? = null,
    val fulfilment: Fulfilment? = null
)
