package com.bellavia

import com.bellavia.domain.enums.PcmType
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.enums.ToolbarType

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
