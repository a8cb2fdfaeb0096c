package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import java.text.DateFormat

/** AchievementDetailsViewModel's state: the achievement shown. */
data class AchievementDetailsState(val achievement: Achievement)

/** AchievementDetailsViewModel's selectors: the achievement's title and description. */
object AchievementDetailsSelectors {
    val title: (AchievementDetailsState) -> String = { it.achievement.title }
    val description: (AchievementDetailsState) -> String = { it.achievement.description }

    /** The day the achievement was achieved, in the locale's medium date form; empty when it has no date. */
    val achievedDate: (AchievementDetailsState) -> String = {
        it.achievement.achievementDate?.let { date -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) }.orEmpty()
    }

    /** An achievement not yet achieved (it has no achievement date). */
    @JvmStatic
    fun isLocked(achievement: Achievement?): Boolean = achievement?.achievementDate == null
}
