package com.bellavia

/**
 * Where a pickup order waits for the guest. [value] is the bag pickup location id that orders carry
 * (bagPickupLocationId) and that checkout sends back.
 */
enum class FulfilmentMode(val value: Int) {
    SHELF_SELECTION(1),
    BOTTOM_SHELF_SELECTION(2),
    CURBSIDE_SELECTION(3),
    CHIPOTLANE_SELECTION(4),
    WALKUP_WINDOW_SELECTION(5),
    PAY_IN_STORE_SELECTION(6);

    companion object {
        /** The mode with this location id; an order without one (or an unknown id) waits on the shelf. */
        @JvmStatic
        fun fromValue(value: Int?): FulfilmentMode = entries.firstOrNull { it.value == value } ?: SHELF_SELECTION

        @JvmStatic
        fun fromId(id: Int?): FulfilmentMode = fromValue(id)
    }
}
