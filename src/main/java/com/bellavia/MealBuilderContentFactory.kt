/*
 * Deferred producer of the navigation action into the meal builder, built when invoked from a
 * selected top-level menu item and a menu option.
 */
package com.bellavia

import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.mealbuilder.PCMealInfo

class MealBuilderContentFactory(
    val selectedCategory: TopLevelMenuItem,
    val state: MenuOption,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every kind value yields the same action: the option's preselected items as an array, no
        // toolbar, and meal info from the resolved meal type and unit price.
        return when (kind) {
            0 -> {
                ActionToMealBuilder(
                    selectedCategory,
                    state.toPreSelectedList().toTypedArray(),
                    ToolbarType.NONE,
                    PCMealInfo(PcmType.resolve(state.mealType), state.unitPrice)
                )
            }
            else -> {
                ActionToMealBuilder(
                    selectedCategory,
                    state.toPreSelectedList().toTypedArray(),
                    ToolbarType.NONE,
                    PCMealInfo(PcmType.resolve(state.mealType), state.unitPrice)
                )
            }
        }
    }
}
