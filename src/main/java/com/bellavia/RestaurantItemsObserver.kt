package com.bellavia

import com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantFragment

/** Puts the retro-credit restaurant step's rows into its list. */
class RestaurantItemsObserver(private val fragment: RetroCreditSelectRestaurantFragment) : (List<RestaurantOptionItem>) -> Unit {
    override fun invoke(items: List<RestaurantOptionItem>) = fragment.adapter.submitList(items)
}
