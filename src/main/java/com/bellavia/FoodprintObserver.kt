/*
 * Observes changes for FoodprintFragment. With kind 0, the value is the selected FoodprintValue,
 * which may be null. With any other kind, it is a loading Boolean. Either way the value is set on
 * the fragment's adapter, and notifyDataSetChanged redraws the whole list.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment

class FoodprintObserver(
    val fragment: FoodprintFragment, val kind: Int
) : ChangeListener {
    override fun onChanged(p: Any?) {
        when (kind) {
            0 -> {
                val foodprint = p as FoodprintValue?
                val shopAdapter: ShopAdapter = fragment.adapter.value
                shopAdapter.selectedItem = foodprint
                shopAdapter.notifyDataSetChanged()
                return
            }

            else -> {
                // The cast does not allow null, so a null value throws.
                val isLoading = p as Boolean
                val adapter: ShopAdapter = fragment.adapter.value
                adapter.isLoading = isLoading
                adapter.notifyDataSetChanged()
                return
            }
        }
    }
}
