package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement

/**
 * AchievementCelebrationViewModel's state: the achievements to celebrate, the shown position, the
 * shown [achievement] (null when the list is empty) and whether the celebration was dismissed.
 */
data class AchievementCelebrationState(
    val achievements: List<Achievement>,
    val currentIndex: Int,
    val dismissed: Boolean,
    val achievement: Achievement?,
)
