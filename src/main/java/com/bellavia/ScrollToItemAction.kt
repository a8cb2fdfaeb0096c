package com.bellavia

import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The navigation block of CartRefreshTask.selectFeaturedMenuItem: the home screen switches to the
 * menu tab with the top-level [item]'s text (the "Featured" category, found at [index] of the
 * menu) as its navigation action, as MerchandisingTask opens a merchandising label.
 */
class ScrollToItemAction(
    val item: TopLevelMenuItem,
    val index: Int,
    val kind: Int,
) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateHome(BottomNavTab.MENU) { ActionToHome(ToolbarType.NONE, BottomNavTab.MENU, item.text, null) }
        return Unit
    }
}
