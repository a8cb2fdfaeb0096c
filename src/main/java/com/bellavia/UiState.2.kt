package com.bellavia

/**
 * UI state for achievements, holding the list of actions to show.
 */
data class UiState(
    val actions: List<AchievementAction>
) : AchievementState
