/*
 * Routes a tagged update into the Foodprint fragment, casting the untyped payload per tag and
 * sending it to the progress indicator or the card adapter.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment

fun FoodprintFragment.applyFoodprintUpdate(tag: Int, data: Any) {
    when (tag) {
        0 -> {
            val flag = data as Boolean
            this.setProgressVisible(flag)
        }
        1 -> {
            val cards = data as List<Pair<String, List<FoodCardData>>>
            (adapter.value as HomeCardAdapter).setItems(cards)
        }
        2 -> {
            val value = data as FoodprintValue
            val adapter = adapter.value as HomeCardAdapter
            adapter.foodprintValue = value
            adapter.notifyDataSetChanged()
        }
        else -> {
            val flag2 = data as Boolean
            val adapter = adapter.value as HomeCardAdapter
            adapter.loading = flag2
            adapter.notifyDataSetChanged()
        }
    }
}
