package com.bellavia

import com.bellavia.ordering.enums.FulfilmentType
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

    /** Find-a-restaurant for [fulfilmentMode] (OrderActions.navigateToFulfilment's block). */
    @JvmStatic
    fun navigateToFulfilment(td: BaseViewModel, fulfilmentMode: FulfilmentType) {
        EventBus.post(td, UpdateFulfilment(fulfilmentMode, 1))
    }

    @JvmStatic
    fun navigateToPickup(td: BaseViewModel) {
        navigateToFulfilment(td, FulfilmentType.PICKUP)
    }

    @JvmStatic
    fun navigateByRewardsFeature(td: BaseViewModel, featureEnablement: FeatureFlagManager) {
        // The consolidated rewards flag selects which destination is posted.
        if (featureEnablement.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) {
            EventBus.post(td, NumberedNavigation(8))
        } else {
            EventBus.post(td, NumberedNavigation(9))
        }
    }

    @JvmStatic
    fun navigateToAccount(td: BaseViewModel) {
        EventBus.post(td, NumberedNavigation(6))
    }

    @JvmStatic
    fun navigateToLegacyRewards(td: BaseViewModel) {
        EventBus.post(td, NumberedNavigation(9))
    }

    @JvmStatic
    fun navigateToOffers(td: BaseViewModel) {
        EventBus.post(td, NumberedNavigation(13))
    }

    @JvmStatic
    fun navigateToSignIn(td: BaseViewModel) {
        EventBus.post(td, NumberedNavigation(11))
    }

    @JvmStatic
    fun navigateBack(td: BaseViewModel) {
        EventBus.post(td, NumberedNavigation(20))
    }

    /** OrderActions' navigateToN: the [NumberedNavigation] of [kind]. */
    @JvmStatic
    fun navigateTo(td: BaseViewModel, kind: Int) {
        EventBus.post(td, NumberedNavigation(kind))
    }
}
