/*
 * Observer shared by two subscriptions of a nested-group meal fragment, with caseIndex choosing
 * the handler. Case 0 shows progress while a LoadStatus is INITIAL or LOADING. Any other case
 * hands a list to the ItemAdapter.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorFragment

class MealSelectorObserver(
    val fragment: NestedGroupMealSelectorFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val status = p1 as LoadStatus?
                fragment.setProgressVisible(status == LoadStatus.INITIAL || status == LoadStatus.LOADING)
            }
            else -> {
                // A null list throws at the non-null assertion.
                val meals = p1 as List<*>?
                (fragment.mealAdapter.value as ItemAdapter).setItems(meals!!)

            }
        }
    }
}
