package com.bellavia

/** The card the find-restaurant screen shows over its map (FindRestaurantFragmentAction's switch order). */
enum class DisplayCard {
    NONE,
    DELIVERY_DETAILS,
    RESTAURANT_DETAILS,
    POTENTIAL_DELIVERY
}
