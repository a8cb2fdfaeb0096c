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

    /** Opens rewards onboarding for [userType] (TabNavigation's navigation by rewards feature and user type). */
    @JvmStatic
    fun startOnboarding(viewModel: BaseViewModel, features: FeatureFlagManager, userType: UserType) =
        TabNavigation.navigateByRewardsAndUserType(viewModel, features, userType)
}

/** Sent when a sign-in from the account screen starts loading the user. */
object SignInStartedEvent : AnalyticsEvent4("SignInStarted", listOf(AnalyticsProvider.ADOBE))
