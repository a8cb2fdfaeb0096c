package com.bellavia

/**
 * The foodprint screen's tab: the current order's impact or the customer's history totals.
 */
enum class FoodprintPage {
    ORDER,
    HISTORY
}
