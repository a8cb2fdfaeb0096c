package com.bellavia

/** A restaurant list's callbacks (the retro-credit restaurant step's view model implements it). */
interface RestaurantSelectionListener<T> {
    fun onPageChanged(position: Int)
    fun onItemClick(position: Int, data: T, flags: Int)
    fun onItemSelected(position: Int, data: T)
    fun onRestaurantSelected(data: T)
}
