package com.bellavia

import com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantFragment

/** On a page change of the retro-credit pager, scrolls the restaurant step's list back to its first row. */
class DisclaimerObserver(private val fragment: RetroCreditSelectRestaurantFragment) : (Int) -> Unit {
    override fun invoke(page: Int) {
        fragment.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(com.bellavia.ordering.R.id.rv_restaurants_list)
            ?.scrollToPosition(RetroCreditSelectRestaurantFragment.DEFAULT_POSITION)
    }
}
