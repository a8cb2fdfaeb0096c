package com.bellavia

/**
 * Taps on the order status screen that are sent to the app's analytics (Adobe).
 */
object AchievementType {
    val REWARDS_INFO_TAPPED = AnalyticsEvent4("RewardsInfoTapped", listOf(AnalyticsProvider.ADOBE))
    val ASK_PEPPER_ICON_TAPPED = AnalyticsEvent4("AskPepperIconTapped", listOf(AnalyticsProvider.ADOBE))
}
