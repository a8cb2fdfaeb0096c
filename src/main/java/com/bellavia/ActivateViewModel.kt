package com.bellavia

import androidx.lifecycle.SavedStateHandle
import com.bellavia.AnalyticsTracker4
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.ExtrasRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The group campaign's activate screen (ViewModelInitializer2's case 7 builds it; the compose
 * route resolves it). Its state starts on the first page with nothing loaded; the screen's events
 * (SelectorFunctionReference) move the page and start the opt-in.
 */
class ActivateViewModel(
    val paramSource: ReadyToActivateSource,
    val readyToActivateRepository: ExtrasRepository,
    val clockProvider: ClockProvider,
    val achievementManager: AnalyticsTracker4,
    val configViewModel: ConfigViewModel,
    val savedStateHolder: SavedStateHandle,
) : BaseViewModel() {

    val uiState = MutableStateFlow<Any>(ActivateGroupCampaignUiState(null, false, null, 0))
}
