package com.bellavia.ordering.ui.fragment.extras.history

import com.bellavia.GetAchievementsUseCase
import com.bellavia.HistoryState
import com.bellavia.StateHolder
import com.bellavia.derive
import com.bellavia.eagerly
import com.bellavia.getOrNull
import com.bellavia.launch
import com.bellavia.viewModelScope
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AchievementHistoryViewModel(
private val getAchievementsUseCase: GetAchievementsUseCase
) : BaseViewModel() {

/**
 * Starts with an empty list, not loading and no error, so the screen has values before the load
 * finishes.
 */
val state = StateHolder(HistoryState(emptyList(), false, false))

val achievements = state.derive { it.achievements }.eagerly()
val hasError = state.derive { it.hasError }.eagerly()
val isLoading = state.derive { it.isLoading }.eagerly()

init {
// Loads the achievement history into the state
viewModelScope.launch {
// A failed load gives null here, which leaves the state as it was, with the empty list still
// showing.
getAchievementsUseCase(Unit).getOrNull()?.let { loaded ->
state.value = state.value.copy(achievements = loaded)
}
}
}
}
