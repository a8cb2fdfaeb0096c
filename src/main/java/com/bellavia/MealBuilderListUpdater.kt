/*
 * Runnable that pushes items into the meal builder drawer adapter when caseIndex is 0 and into the
 * reorder adapter otherwise; a null items list throws NullPointerException.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment

public class MealBuilderListUpdater(
    public val fragment: MealBuilderFragment,
    public val items: List<Any?>?,
    public val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                (fragment.mealBuilderAdapter.value as MealBuilderDrawerAdapter).updateItems(items!!)
            }
            else -> {
                (fragment.reorderAdapter.value as ItemAdapter).updateItems(items!!)
            }
        }
    }
}
