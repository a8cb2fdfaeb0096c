package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

/** A restaurant offered for selection in the retro-credit restaurant step. */
data class RestaurantOption(val restaurant: Restaurant)
