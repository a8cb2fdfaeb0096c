package com.bellavia

/**
 * The achievements and leaderboard screens' analytics events (AchievementClick, the leaderboard
 * screen view).
 */
abstract class AchievementEvent(
    name: Any = "Achievement",
    providers: Collection<AnalyticsProvider> = listOf(AnalyticsProvider.ADOBE),
) : AnalyticsEvent4(name, providers) {
    /** The leaderboard screen was shown. */
    object LEADERBOARD_SCREEN : AchievementEvent("LeaderboardScreen")
}
