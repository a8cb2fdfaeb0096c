package com.bellavia

import androidx.lifecycle.Observer
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant.RetroCreditSelectRestaurantFragment

/** Rebinds the retro-credit restaurant rows when the selection changes, so the selected one shows as such. */
class SelectedRestaurantObserver(private val fragment: RetroCreditSelectRestaurantFragment) : Observer<Restaurant?> {
    override fun onChanged(value: Restaurant?) = fragment.adapter.notifyDataSetChanged()
}
