package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * SingleAchievementCelebrationViewModel's selectors: the styled title, the achieved-on line, the
 * badge image and the confetti flag of its state. AchievementCelebrationViewModel's selectors read
 * the shown achievement of an [AchievementCelebrationState].
 */
object AchievementCelebrationSelectors {
    val achievementTitle: (SingleAchievementCelebrationState) -> StringResourceHolder = { it.title }
    val achievementDescription: (SingleAchievementCelebrationState) -> StringResourceHolder = { it.dateText }
    val achievementImageUrl: (SingleAchievementCelebrationState) -> String? = { it.achievement.mediaUri }
    val achievementShowConfetti: (SingleAchievementCelebrationState) -> Boolean = { it.isOneOfMany }

    val title: (AchievementCelebrationState) -> String? = { it.achievement?.title }
    val message: (AchievementCelebrationState) -> String? = { it.achievement?.description }
    val imageUrl: (AchievementCelebrationState) -> String? = { it.achievement?.mediaUri }

    /** "Next" while more achievements follow the shown one, "Done" on the last. */
    val buttonText: (AchievementCelebrationState) -> Int = {
        if (it.currentIndex < it.achievements.size - 1) R.string.next else R.string.done
    }
    val dismissed: (AchievementCelebrationState) -> Boolean = { it.dismissed }
    val pointsText: (AchievementCelebrationState) -> StringResourceHolder = {
        StringResourceHolder(R.string.consolidated_rewards_points, listOf(it.achievement?.pointsEarned ?: 0), null, 28)
    }

    /** The shown position among the achievements, e.g. "2/3". */
    val progressText: (AchievementCelebrationState) -> String = { "${it.currentIndex + 1}/${it.achievements.size}" }

    /** As in the single celebration: confetti when the achievement is one of many. */
    val showConfetti: (AchievementCelebrationState) -> Boolean = { it.achievements.size > 1 }
    val closeLabel: (AchievementCelebrationState) -> Int = { R.string.close }
}
