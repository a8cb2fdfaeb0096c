package com.bellavia

import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.enums.UserType

/**
 * The account screens' follow-ups after a sign-in (AppUtils.promptSubscription/startOnboarding in
 * the view models): the subscriptions screen, or rewards onboarding for a user not yet enrolled.
 */
object SubscriptionPrompts {
    /** Opens the communication subscriptions screen. */
    @JvmStatic
    fun promptSubscription(viewModel: BaseViewModel) =
        EventBus.post(viewModel) { it.navigateExternal { ActionToSubscriptions(ToolbarType.TRANSPARENT_CLOSE) } }

    /**
     * Opens rewards onboarding for [userType]: the V2 screen while consolidated rewards is on
     * (ToolbarStateFactory2's variant 0), else the first one.
     */
    @JvmStatic
    fun startOnboarding(viewModel: BaseViewModel, features: FeatureFlagManager, userType: UserType) =
        EventBus.post(viewModel) {
            it.navigateExternal {
                if (features.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)) {
                    ActionToRewardsOnBoardingV2(userType = userType, toolbarType = ToolbarType.GONE)
                } else {
                    ActionToRewardsOnBoarding(userType = userType, toolbarType = ToolbarType.TRANSPARENT_CLOSE)
                }
            }
        }
}

/** Sent when a sign-in from the account screen starts loading the user. */
object SignInStartedEvent : AnalyticsEvent4("SignInStarted", listOf(AnalyticsProvider.ADOBE))
