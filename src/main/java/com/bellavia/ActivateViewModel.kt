package com.bellavia

import androidx.lifecycle.SavedStateHandle as SavedStateHolder
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.ExtrasRepository as ReadyToActivateRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group campaign's activate screen (ViewModelInitializer2's case 7 builds it; the compose
 * route resolves it). Its state starts on the first page with nothing loaded; the screen's events
 * (SelectorFunctionReference) move the page and start the opt-in.
 */
class ActivateViewModel(
    val paramSource: ReadyToActivateSource,
    val readyToActivateRepository: ReadyToActivateRepository,
    val clockProvider: ClockProvider,
    val achievementManager: AchievementManager,
    val configViewModel: ConfigViewModel,
    val savedStateHolder: SavedStateHolder,
) : BaseViewModel() {

    val uiState = MutableStateFlow<Any>(ActivateGroupCampaignUiState(null, false, null, 0))
}
