package com.bellavia

/**
 * Listener of a list row's item, which the row bindings call: a tap on the row at a position, a
 * tap on one of the row's views (with that view's id), and the item alone. A listener overrides
 * the calls it handles.
 */
interface AddressItemListener {
    fun onItemClick(position: Int, item: Any?) {}

    fun onItemClick(item: Any?, viewId: Int) {}

    fun onItemClick(item: Any?) {}

    /** A tap on a non-food row of the bag (OrderingItemBinding's radio row). */
    fun onNonFoodSelectionClick(position: Int?, item: NonFoodSelection?) {}
}
