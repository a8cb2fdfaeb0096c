package com.bellavia

import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The top-level home screen's navigations of [OrderActions]' companion (its navigateToBottomTab,
 * navigateToHome and navigateByRewardsAndUserType call these): a view model asks the screen to
 * switch to a tab, or opens the rewards onboarding.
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

    /**
     * The rewards onboarding for [userType]: the V2 screen only for new users with consolidated
     * rewards on (UserTypeLambda kind 0), else the original one (kind 1).
     */
    @JvmStatic
    fun navigateByRewardsAndUserType(td: BaseViewModel, featureEnablement: FeatureFlagManager, userType: UserType) {
        if (featureEnablement.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS) && userType == UserType.NEW) {
            EventBus.post(td) { NavigationHelper.navigate(it, ToolbarStateFactory2(userType, 0)) }
        } else {
            EventBus.post(td) { NavigationHelper.navigate(it, ToolbarStateFactory2(userType, 1)) }
        }
    }
}
