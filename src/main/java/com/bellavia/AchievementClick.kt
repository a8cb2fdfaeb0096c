/*
 * An AchievementEvent that carries one Achievement; equality compares that achievement.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement

data class AchievementClick(
    val achievement: Achievement
) : AchievementEvent()
