package com.bellavia

/**
 * Taps on the home reorder card's buttons (HomeReorderCard): add the last order to the bag, or
 * see all orders.
 */
interface HomeReorderCardListener {
    fun onTapAddToBagReorder()

    fun onTapViewAllOrdersReorder()
}
