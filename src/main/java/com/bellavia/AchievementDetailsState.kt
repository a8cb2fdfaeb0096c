package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement

/** AchievementDetailsViewModel's state: the achievement shown. */
data class AchievementDetailsState(val achievement: Achievement)

/** AchievementDetailsViewModel's selectors: the achievement's title and description. */
object AchievementDetailsSelectors {
    val title: (AchievementDetailsState) -> String = { it.achievement.title }
    val description: (AchievementDetailsState) -> String = { it.achievement.description }
}
