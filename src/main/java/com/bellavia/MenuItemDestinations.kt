package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType

/**
 * A kids meal was clicked (NavigateToMenuItem mode 0): opens the item screen, the meal builder, for
 * the item as a new meal (no meal id, so the builder adds rather than edits).
 */
class NavigateToMenuItemDestination(
    val menuItem: TopLevelMenuItem,
    val viewModel: MenuItemDetailViewModel,
    val position: Int,
) : () -> Any? {
    override fun invoke(): Any? = mealBuilderDirections(menuItem, null)
}

/**
 * A nested group was clicked (NavigateToMenuItem mode 1, AnimationAction case 11): opens the
 * nested group meal selector for the item at [restaurantId], with the delivery flag read from the
 * view model's state when invoked.
 */
class NestedGroupMealSelectorDestination(
    val menuItem: TopLevelMenuItem,
    val restaurantId: Int,
    val viewModel: MenuItemDetailViewModel,
) : () -> Any? {
    override fun invoke(): Any? =
        NestedGroupMealSelectorAction(menuItem, restaurantId, viewModel.isDelivery, ToolbarType.NONE)
}
