/*
 * Builds one object for MealBuilderFragment per call, chosen by a fixed mode, from the fragment's
 * navigation arguments and view model, or sets its collapsed-sheet flag. Each call builds a new
 * object.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import org.koin.core.parameter.ParametersHolder

/**
 * Supplies values for [MealBuilderFragment] by mode: 0 the navigation parameters, 1 the drawer
 * adapter, 2 the meal details adapter, 3 the item adapter, 4 marks the sheet collapsed and any
 * other mode marks it not collapsed.
 */
class MealBuilderFactory(private val fragment: MealBuilderFragment, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Stays null when no preselected content was passed, and is then replaced by an
                // empty list.
                var list: List<*>? = null
                val menuItem = fragment.args.menuItem
                val preSelectedContent = fragment.args.preSelectedContent
                if (preSelectedContent != null) {
                    list = ArrayHelpers.toList(preSelectedContent)
                }
                // Koin reads these values by position, so the order of the five entries matters.
                return ParametersHolder(
                    2,
                    arrayListOf<Any?>(
                        menuItem,
                        list ?: emptyList<Any?>(),
                        fragment.args.categoryToOpen,
                        fragment.args.mbCartEditId,
                        fragment.args.isCollapseDisabled,
                    ),
                )
            }
            1 -> return MealBuilderDrawerAdapter(fragment.viewModel, fragment.viewModel, 9)
            2 -> {
                val viewModel = fragment.viewModel
                // The nullable cast lets a null state through, and the default country is then
                // used, but any other state type throws.
                val state = fragment.viewModel.uiStateHolder.value as MealBuilderCoordinatedState?
                val appCountry = state?.selectedRestaurantCountry ?: CountryConstants.defaultCountry
                val adapter = MealDetailsAdapter(null, viewModel, BottomSheetMode.Collapsed, appCountry)
                // Stable ids are set on the fresh adapter before any RecyclerView observes it, as
                // RecyclerView requires.
                adapter.setHasStableIds(true)
                return adapter
            }
            3 -> return ItemAdapter(fragment.viewModel, 1)
            4 -> {
                // Modes 4 and above, and any other value, return Unit, because only the side
                // effect on the fragment matters.
                fragment.isSheetCollapsed = true
                return Unit
            }
            else -> {
                fragment.isSheetCollapsed = false
                return Unit
            }
        }
    }
}
