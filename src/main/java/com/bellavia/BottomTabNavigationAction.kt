package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The navigation block that switches the home screen to a bottom tab (OrderActions.navigateToBottomTab,
 * kind 1): a home navigation to [tab] whose direction is the home destination without a toolbar.
 */
class BottomTabNavigationAction(val tab: BottomNavTab, val kind: Int) : (NavigationBuilder) -> Any? {
    override fun invoke(builder: NavigationBuilder): Any? {
        builder.navigateHome(tab) { ToHomeDirections(ToolbarType.NONE, tab) }
        return Unit
    }
}
