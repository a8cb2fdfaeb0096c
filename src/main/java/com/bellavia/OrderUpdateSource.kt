package com.bellavia

/** Where a change to the current order came from, handed to OrderManager.updateOrder. */
enum class OrderUpdateSource {
    MEAL_UPDATED,
    REORDER,
    FAVORITES,
    DEFAULT,
}
