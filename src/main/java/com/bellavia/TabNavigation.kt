package com.bellavia

import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The bottom-tab navigations of [OrderActions]' companion (its navigateToBottomTab and
 * navigateToHome call these): a view model asks the top-level home screen to switch to a tab.
 */
object TabNavigation {
    @JvmStatic
    fun navigateToBottomTab(td: BaseViewModel, tab: BottomNavTab) {
        EventBus.post(td, BottomTabNavigationAction(tab, 1))
    }

    @JvmStatic
    fun navigateToHome(td: BaseViewModel) {
        navigateToBottomTab(td, BottomNavTab.HOME)
    }
}
