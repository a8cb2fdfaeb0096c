package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.fragment.mealbuilder.view.MealBuilderDrawerRecyclerView

/**
 * The meal-builder drawer row's listener (OrderingItemBinding layout 3): hands each result of the
 * drawer (a new coordinated state, a picked menu item or customization) to the row's bound
 * FillingViewModel, as its item clicks.
 */
class ReportFragmentCallback(private val binding: OrderingItemBinding) : MealBuilderDrawerRecyclerView.ClickListener {
    override fun onResult(result: Any?) {
        val viewModel = binding.boundData0 as FillingViewModel? ?: return
        if (result != null) viewModel.onItemClick(View.NO_ID, result)
    }
}
