package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

class SelectTabCoroutine(
    private val caseIndex: Int,
    private val owner: HomeCartViewModel,
) {
    /**
     * caseIndex picks the action. Any value outside 0 to 4, including negatives, falls through to
     * the Menu tab and records a menu-selected event.
     */
    suspend fun invokeSuspend() {
        val self = this.owner
        when (caseIndex) {
            0 -> {
                // Case 0 (loadHomeHub) posts the home tab's navigation to EventBus before
                // navigateEvent fires, so the home tab is in place when navigation happens.
                TabNavigation.navigateToHome(self)
                self.navigateEvent.value = Unit
            }
            1 -> {
                TabNavigation.navigateToHome(self)
                // Cases 1 to 3 return home first and only then set the fulfilment type or nav state
                // for the home screen to act on.
                self.menuEvent.value = FulfilmentType.DELIVERY
            }
            2 -> {
                TabNavigation.navigateToHome(self)
                self.menuEvent.value = FulfilmentType.PICKUP
            }
            3 -> {
                TabNavigation.navigateToHome(self)
                self.navStateFlow.value = Unit
            }
            4 -> {
                TabNavigation.navigateToBottomTab(self, BottomNavTab.REORDER)
            }
            else -> {
                TabNavigation.navigateToBottomTab(self, BottomNavTab.MENU)
                self.analytics.track(NavigationEvents.MENU_SELECTED)
            }
        }
    }
}
