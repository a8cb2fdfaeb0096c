/*
 * Hosts the meal builder widget sample screen. The base fragment inflates
 * fragment_dev_meal_builder_widgets with an OrderingItemBinding and uses a Koin-injected
 * MealBuilderWidgetViewModel, and this class adds no behaviour of its own.
 */
package com.bellavia.ordering.ui.fragment.developer.components.mealbuilderwidgets

import com.bellavia.MealBuilderWidgetViewModel
import com.bellavia.OrderingItemBinding
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MealBuilderWidgetFragment : BaseViewBindingFragment<MealBuilderWidgetViewModel, OrderingItemBinding>() {

    override val viewModel: MealBuilderWidgetViewModel by viewModel()

    override val layoutId: Int get() = R.layout.fragment_dev_meal_builder_widgets

}
