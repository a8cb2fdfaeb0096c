/*
 * Builds an updated screen state from an AchievementsHolder, chosen by mode: 0 copies achievement
 * years into an AchievementHistoryState and clears progress, and any other mode fills an
 * ExtrasState's achievements, points, layout and load status.
 */
package com.bellavia

import com.bellavia.LoadStatus
import com.bellavia.ExtrasState
import com.bellavia.ColumnLayout

class AchievementsMapper(
    val achievements: AchievementsHolder,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val state = value as AchievementHistoryState
                val achievementsYears = achievements.rewardsAchievements?.achievementYears
                return state.copy(progress = false, achievementYears = achievementsYears ?: emptyList())
            }
            else -> {
                val config = value as ExtrasState
                val present = achievements
                val list = present.achievements
                // A non-empty list picks MULTI_COLUMN and an empty one SINGLE_COLUMN.
                val layout = if (!list.isEmpty()) ColumnLayout.MULTI_COLUMN else ColumnLayout.SINGLE_COLUMN
                // This branch needs rewardsAchievements to be non-null, because the !! throws
                // otherwise; mode 0 falls back to an empty list instead.
                return config.copy(
                    achievements = list,
                    earnedExtraPoints = present.rewardsAchievements!!.totalPointsEarnedFromExtras,
                    achievementsConfiguration = layout,
                    achievementsStatus = LoadStatus.READY
                )
            }
        }
    }
}
