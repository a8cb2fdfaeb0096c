package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
import com.bellavia.ExtrasState as LeaderboardConfig
import com.bellavia.ColumnLayout as ComposerEmpty

class AchievementsMapper(
    val achievements: AchievementsHolder,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val state = p1 as AchievementHistoryState
                val achievementsYears = achievements.rewardsAchievements?.achievementYears
                // A null rewardsAchievements gives an empty year list rather than null; the first
                // copy argument is always false.
                return state.copy(progress = false, achievementYears = achievementsYears ?: emptyList())
            }
            else -> {
                val config = p1 as LeaderboardConfig
                val present = achievements
                val list = present.achievements
                // A non-empty list picks MULTI_COLUMN, and an empty one SINGLE_COLUMN.
                val layout = if (!list.isEmpty()) ComposerEmpty.MULTI_COLUMN else ComposerEmpty.SINGLE_COLUMN
                return config.copy(
                    achievements = list,
                    earnedExtraPoints = present.rewardsAchievements!!.totalPointsEarnedFromExtras,
                    achievementsConfiguration = layout,
                    achievementsStatus = ErrorType2.READY
                )
            }
        }
    }
}
