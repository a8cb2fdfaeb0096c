/*
 * Forwards scroll events of the meal builder list to the fragment's view model. Kind 0 reports the
 * first fully visible position. Any other kind pushes a menu state update, but only while an item
 * is selected.
 */
package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment

/**
 * Reacts to recyclerview scroll events of the meal builder screen.
 */
internal class RecyclerScrollLambda : ScrollListener2 {
    private val kind: Int
    private val fragment: MealBuilderFragment

    constructor(fragment: MealBuilderFragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    override fun onScrolled(
        recyclerView: RecyclerView,
        i1: Int,
        i2: Int
    ) {
        when (kind) {
            0 -> {
                val layoutManager = MealBuilderFragment.bindingOf(fragment).mealRecyclerView
                    .getLayoutManager() as LinearLayoutManager
                // This is -1 when no item is fully visible, and that value is passed on unchanged.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                fragment.viewModel.onScrolledTo(position)
            }

            else -> {
                val menuStateValue = fragment.viewModel.menuState
                val fillingState = menuStateValue.getValue() as FillingState
                // The scroll deltas are ignored. The update is skipped while nothing is selected,
                // so scrolling with no selection leaves the state alone.
                if (fillingState.coordinatedState.selectedItem != null) {
                    menuStateValue.update(MenuStateSelector(7))
                }
            }
        }
    }
}
