package com.bellavia

/** Where the find-restaurant screen's address card was opened from: the map, quick pick or search. */
enum class AddressCardNavType {
    MAPS_DEFAULT,
    QUICK_PICK,
    SEARCH
}
