package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

/**
 * SingleAchievementCelebrationViewModel's selectors: the styled title, the achieved-on line, the
 * badge image and the confetti flag of its state.
 */
object AchievementCelebrationSelectors {
    val achievementTitle: (SingleAchievementCelebrationState) -> StringResourceHolder = { it.title }
    val achievementDescription: (SingleAchievementCelebrationState) -> StringResourceHolder = { it.dateText }
    val achievementImageUrl: (SingleAchievementCelebrationState) -> String? = { it.achievement.mediaUri }
    val achievementShowConfetti: (SingleAchievementCelebrationState) -> Boolean = { it.isOneOfMany }
}
