package com.bellavia

import com.bellavia.ItemAdapterBridge
import com.bellavia.ordering.ui.fragment.mealbuilder.view.DrawerLayoutManager
import com.bellavia.ordering.ui.fragment.mealbuilder.view.MealBuilderDrawerRecyclerView

/**
 * Recycled holders are assumed to be ItemAdapterBridge; any other holder type throws
 * ClassCastException here.
 */
class MealBuilderDrawerAdapter(listener: Any?, viewModel: FillingViewModel?, stableIdMode: Int = 0) : MenuAdapter(listener, viewModel, stableIdMode) {

    override fun onViewRecycled(holder: ItemAdapterBridge) {
        val ad = holder as ItemAdapterBridge
        super.onViewRecycled(ad)
        // reset the nested drawer's layout manager before the holder is reused
        with(ad.binding.root) {
            // Only a drawer recycler view is reset; any other root view is left untouched, and a
            // null layout manager skips the reset.
            val rv = if (this is MealBuilderDrawerRecyclerView) this else null
            if (rv?.layoutManager is DrawerLayoutManager) {
                (rv.layoutManager as DrawerLayoutManager).scrollToPosition(1)
                (rv.layoutManager as DrawerLayoutManager).scrollEnabled = false
            }
        }
    }

}
