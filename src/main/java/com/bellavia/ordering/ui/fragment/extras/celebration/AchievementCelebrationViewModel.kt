/*
 * Holds a list of achievements with a current index in an AchievementCelebrationState kept in a
 * MutableLiveData. Every displayed value is a distinct-until-changed mapping through
 * AchievementCelebrationSelectors. Creation starts at index 0 and launches a one-off coroutine
 * that marks the whole initial list as seen.
 */
package com.bellavia.ordering.ui.fragment.extras.celebration

import com.bellavia.AchievementCelebrationSelectors
import com.bellavia.AchievementCelebrationState
import com.bellavia.EventChannel
import com.bellavia.MarkAchievementsSeen
import com.bellavia.SetAchievementsAsSeenUseCase
import androidx.lifecycle.MutableLiveData
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

class AchievementCelebrationViewModel(
    initialAchievements: List<Achievement>,
    setAchievementsAsSeenUseCase: SetAchievementsAsSeenUseCase,
) : BaseViewModel() {

    /**
     * The current achievement is the first list entry, or null when the list is empty, which
     * matches currentIndex 0.
     */
    val stateHolder = MutableLiveData(
        AchievementCelebrationState(
            achievements = initialAchievements,
            currentIndex = 0,
            dismissed = false,
            achievement = initialAchievements.getOrNull(0),
        )
    )

    /**
     * Each of these LiveData recomputes on every state value but emits only when its own selected
     * value changes.
     */
    val title = stateHolder.map(AchievementCelebrationSelectors.title).distinctUntilChanged()

    val message = stateHolder.map(AchievementCelebrationSelectors.message).distinctUntilChanged()

    val imageUrl = stateHolder.map(AchievementCelebrationSelectors.imageUrl).distinctUntilChanged()

    val buttonText = stateHolder.map(AchievementCelebrationSelectors.buttonText).distinctUntilChanged()

    val dismissed = stateHolder.map(AchievementCelebrationSelectors.dismissed).distinctUntilChanged()

    val pointsText = stateHolder.map(AchievementCelebrationSelectors.pointsText).distinctUntilChanged()

    val progressText = stateHolder.map(AchievementCelebrationSelectors.progressText).distinctUntilChanged()

    val showConfetti = stateHolder.map(AchievementCelebrationSelectors.showConfetti).distinctUntilChanged()

    val closeLabel = stateHolder.map(AchievementCelebrationSelectors.closeLabel).distinctUntilChanged()

    /**
     * Navigation is signalled through this channel rather than through state, so a screen
     * observing state alone will not react to it. (The channel is BaseViewModel's navigationEvents.)
     */

    init {
        // Runs once per view model, at construction, and marks every achievement passed in, not
        // just the one displayed.
        this.viewModelScope.launch(
            block = MarkAchievementsSeen(setAchievementsAsSeenUseCase, initialAchievements, null)
        )
    }
}
