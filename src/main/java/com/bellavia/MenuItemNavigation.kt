package com.bellavia

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.mealbuilder.model.PreSelectedContent

/**
 * The top-level menu's navigation blocks (MenuItemDetailViewModel posts them on EventBus).
 */

/** An item was clicked with no restaurant chosen: opens find-a-restaurant from the category selection. */
object SelectRestaurantEvent : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToFindAChipotle(FulfilmentType.PICKUP, "arg_from_select_category", false) }
        return Unit
    }
}

/** A preconfigured group was clicked: opens its meal selector for [pcmType]. */
class OpenPreconfiguredItemEvent(val item: TopLevelMenuItem, val pcmType: PcmType) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateExternal { ActionToLifestyleMealSelector(item, pcmType, ToolbarType.TRANSPARENT_UP) }
        return Unit
    }
}

/** The meal builder for [item] as a new meal (no editMealId), with [preSelections] chosen. */
fun mealBuilderDirections(item: TopLevelMenuItem, preSelections: Array<PreSelectedContent>?): NavDirections =
    object : NavDirections {
        override val actionId: Int = R.id.action_to_meal_builder_edit_bag
        override val arguments = bundleOf(
            "selectedCategory" to item, "preSelections" to preSelections, "toolbarType" to ToolbarType.NONE
        )
    }
