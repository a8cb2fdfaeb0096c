package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem

/**
 * The menu screen's cart use case (MenuItemDetailViewModel's CartUseCase role): a DEFAULT or
 * QUANTITY top-level item is a category that is built into a meal, so adding it opens the meal
 * builder for it as a new meal (as a kids meal's NavigateToMenuItemDestination does), sent on the
 * app's navigation stream.
 */
class MenuItemCartUseCase {
    suspend fun addItem(restaurantId: Int, item: TopLevelMenuItem) {
        val builder = NavigationBuilder()
        builder.navigateExternal { mealBuilderDirections(item, null) }
        builder.entries.forEach { EventBus.events.tryEmit(it) }
    }
}
