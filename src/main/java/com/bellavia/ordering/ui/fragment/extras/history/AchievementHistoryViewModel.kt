package com.bellavia.ordering.ui.fragment.extras.history

import com.bellavia.AchievementsHolder
import com.bellavia.GetAchievementsUseCase
import com.bellavia.AchievementHistoryState
import com.bellavia.StateHolder
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.getOrNull
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.bellavia.BaseViewModel
import androidx.lifecycle.asFlow
import com.bellavia.ActionToAchievementDetails
import com.bellavia.data.network.model.rewardsexchange.Badge
import com.bellavia.ordering.enums.ToolbarType

class AchievementHistoryViewModel(
private val getAchievementsUseCase: GetAchievementsUseCase
) : BaseViewModel() {

/**
 * Starts with an empty list, not loading and no error, so the screen has values before the load
 * finishes.
 */
val state = StateHolder(AchievementHistoryState(false, false, emptyList()))

val achievements = state.map { it.groupedAchievements }.distinctUntilChanged().asFlow()
val hasError = state.map { it.showError }.distinctUntilChanged()
val isLoading = state.map { it.progress }.distinctUntilChanged().asFlow()
val isEmpty = state.map { it.isEmpty }.distinctUntilChanged().asFlow()

init {
// Loads the achievement history into the state
viewModelScope.launch {
// A failed load gives null here, which sets the error flag in the state.
getAchievementsUseCase(Unit).getOrNull()?.let { loaded ->
state.value = state.value.copy(achievementYears = (loaded as AchievementsHolder).rewardsAchievements?.achievementYears.orEmpty())
} ?: run {
state.value = state.value.copy(showError = true)
}
}
}

/** A badge opens its achievement's details, as an achievement on the extras screen does. */
fun onBadgeClick(badge: Badge) {
navController.navigate(ActionToAchievementDetails(badge.achievement, ToolbarType.TRANSPARENT_CLOSE))
}
}
