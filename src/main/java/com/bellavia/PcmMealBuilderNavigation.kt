package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent

/**
 * A pre-configured meal's "make my own" (ListAdapter.loadMenuItem): opens the meal builder for the
 * entree's menu item with the meal pre-selected, as its twin PCMViewModel.openMealBuilder does:
 * the entree's contents first, then the sides, the entree itself last.
 */
class PcmMealBuilderNavigation(val item: TopLevelMenuItem, val meal: PCMeal) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        val entree = meal.entree
        val contents = entree?.contents.orEmpty().map { PreSelectedContent(it.itemId.orEmpty(), quantity = it.quantity ?: 1) }
        // Sides with no quantity count one each.
        val sides = meal.sides.map { PreSelectedContent(it.itemId.orEmpty(), quantity = it.quantity ?: 1) }
        val preSelections = (contents + sides + PreSelectedContent(entree?.itemId.orEmpty())).toTypedArray()
        builder.navigateExternal { mealBuilderDirections(item, preSelections) }
        return Unit
    }
}
