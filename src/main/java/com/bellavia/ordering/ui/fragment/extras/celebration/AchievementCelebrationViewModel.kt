package com.bellavia.ordering.ui.fragment.extras.celebration

import com.bellavia.AchievementCelebrationSelectors
import com.bellavia.AchievementCelebrationState
import com.bellavia.CoroutineLauncher
import com.bellavia.EventChannel
import com.bellavia.FlowUtils
import com.bellavia.MarkAchievementsSeen
import com.bellavia.SetAchievementsAsSeenUseCase
import com.bellavia.StateHolder
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope

/**
 * Every achievement passed in is marked seen as soon as the view model is created, before any of
 * them is shown. The showing position starts at index 0.
 */
class AchievementCelebrationViewModel(
    initialAchievements: List<Achievement>,
    setAchievementsAsSeenUseCase: SetAchievementsAsSeenUseCase,
) : BaseViewModel() {

    val stateHolder = StateHolder(
        AchievementCelebrationState(
            achievements = initialAchievements,
            currentIndex = 0,
            dismissed = false,
            achievement = initialAchievements.getOrNull(0),
        )
    )

    val title = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.title))

    val message = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.message))

    val imageUrl = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.imageUrl))

    val buttonText = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.buttonText))

    val dismissed = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.dismissed))

    val pointsText = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.pointsText))

    val progressText = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.progressText))

    val showConfetti = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.showConfetti))

    val closeLabel = FlowUtils.toDerivedState(FlowUtils.select(stateHolder, AchievementCelebrationSelectors.closeLabel))

    /**
     * Navigation is signalled through this channel rather than through state, so a screen
     * observing state alone will not react to it.
     */
    val navigationEvents = EventChannel<Unit>()

    init {
        // This runs once per view model instance. The use case gets the constructor list, not the
        // current state, so later state changes do not alter what is marked seen.
        CoroutineLauncher.launch(
            this.viewModelScope,
            MarkAchievementsSeen(setAchievementsAsSeenUseCase, initialAchievements, null)
        )
    }
}
