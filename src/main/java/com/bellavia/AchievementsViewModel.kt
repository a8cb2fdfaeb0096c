/*
 * Keeps the achievement celebration dialog's state in a single LiveData store. Every field the
 * dialog shows is derived from it as a mapped LiveData that only emits on change. The dialog
 * starts on the given achievements at index 0. When that list is empty, the loader's unseen
 * achievements replace it once they arrive. Selecting a page rewrites the index and the current
 * achievement together, so every selector reads a consistent pair.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import androidx.lifecycle.MutableLiveData
import com.bellavia.AchievementCelebrationState
import com.bellavia.AchievementCelebrationSelectors
import com.bellavia.EventChannel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.launch

class AchievementsViewModel(
    initialAchievements: List<Achievement>,
    loader: AchievementsLoader,
) : BaseViewModel() {

    /**
     * Starts at index 0 with the flag false. The current achievement is the first in the list, or
     * null when the list is empty.
     */
    val store = MutableLiveData(AchievementCelebrationState(initialAchievements, 0, false, initialAchievements.getOrNull(0)))

    /**
     * Filtering repeats means a page change, which keeps the same list, does not re-emit the list.
     */
    val achievements = store.map({ it.achievements }).distinctUntilChanged()

    /** The page shown: the dialog's pager follows it. */
    val currentPosition = store.map({ it.currentIndex }).distinctUntilChanged()

    val titleFlow = store.map(AchievementCelebrationSelectors.title).distinctUntilChanged()

    val subtitleFlow = store.map(AchievementCelebrationSelectors.message).distinctUntilChanged()

    val pointsFlow = store.map(AchievementCelebrationSelectors.pointsText).distinctUntilChanged()

    val statusFlow = store.map(AchievementCelebrationSelectors.dismissed).distinctUntilChanged()

    val iconFlow = store.map(AchievementCelebrationSelectors.imageUrl).distinctUntilChanged()

    /**
     * Null whenever no achievement is current, for example with an empty list.
     */
    val dateFlow = store.map({ it.achievement?.achievementDate }).distinctUntilChanged()

    val progressFlow = store.map(AchievementCelebrationSelectors.progressText).distinctUntilChanged()

    val ariaFlow = store.map(AchievementCelebrationSelectors.closeLabel).distinctUntilChanged()

    /** Any value posted here closes the celebration dialog. */
    val dismissEvent = EventChannel<Unit>(1)

    init {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            // Opened without achievements, it shows the newly earned ones the loader finds.
            val loaded = ResponseUtils.dataOrNull(loader(Unit)) as AchievementsHolder?
            if (loaded != null && initialAchievements.isEmpty()) {
                // Applied only if the dialog opened empty; a non-empty initial list is never
                // overwritten by loaded data.
                store.value = AchievementCelebrationState(loaded.unSeenAchievements, 0, false, loaded.unSeenAchievements.getOrNull(0))
            }
        }
    }

    /** The pager moved to [position]: that page's achievement becomes the one shown. */
    fun onPageSelected(position: Int) {
        // Does nothing before the store holds a value.
        val state = store.value ?: return
        // The index is stored even when out of range: with 3 achievements, position 5 gives
        // currentIndex 5 and a null achievement.
        store.value = state.copy(currentIndex = position, achievement = state.achievements.getOrNull(position))
    }
}
