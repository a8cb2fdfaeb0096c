/*
 * Holds one achievement in a SingleAchievementCelebrationState and exposes its title, description
 * and image URL as LiveData mapped through AchievementCelebrationSelectors, each emitting only on
 * change.
 */
package com.bellavia.ordering.ui.fragment.extras.celebration

import com.bellavia.AchievementCelebrationSelectors
import com.bellavia.SingleAchievementCelebrationState
import com.bellavia.StateHolder
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.BaseViewModel
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged

class SingleAchievementCelebrationViewModel(
    initialAchievement: Achievement,
    showConfetti: Boolean,
) : BaseViewModel() {

    /**
     * The showConfetti constructor flag is stored in the state as isOneOfMany; nothing in this
     * class updates the state after construction.
     */
    private val stateHolder = StateHolder(
        SingleAchievementCelebrationState(
            achievement = initialAchievement,
            isOneOfMany = showConfetti,
        )
    )

    val derivedTitle = stateHolder.map(AchievementCelebrationSelectors.achievementTitle).distinctUntilChanged()

    val derivedDescription = stateHolder.map(AchievementCelebrationSelectors.achievementDescription).distinctUntilChanged()

    val derivedImageUrl = stateHolder.map(AchievementCelebrationSelectors.achievementImageUrl).distinctUntilChanged()

    init {
        stateHolder.map(AchievementCelebrationSelectors.achievementShowConfetti).distinctUntilChanged()
    }
}
