package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.ChipotleUiState as RewardsExtrasEvent
import com.bellavia.EventBus as ViewModelEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RewardsExtrasViewModel(
  val activationId: Long,
  val carouselIndex: Int,
  val source: ReadyToActivateSource,
  val repository: ExtrasRepository,
  val analyticsTracker: AnalyticsTracker4,
  val navigator: ExtrasNavigator,
  tracker: RewardsSync,
) : DialogViewModel() {

  /**
   * The initial state holds null and false.
   */
  val uiState: MutableStateFlow<RewardsExtrasState> =
    MutableStateFlow(RewardsExtrasState(null, false))

  val uiStateHolder: StateFlow<RewardsExtrasState> = uiState.asStateFlow()

  init {
    // Work using tracker starts as soon as the view model is built.
    viewModelScope.launch(block = ViewModelLaunchLambda(11, tracker, this, null))
  }

  fun handleEvent(rewardsExtrasEvent: RewardsExtrasEvent) {
    // Events other than the three handled below are ignored.
    when (rewardsExtrasEvent) {
      is InfoButtonClick -> viewModelScope.launch(block = ExtrasInfoLambda(this, null, 10))

      is TermsAndConditions -> ViewModelEvents.post(this, EventUpdateLambda(rewardsExtrasEvent, 0))

      DialogShown -> ViewModelEvents.post(this, ShownUpdateLambda(0))

      else -> {}
    }
  }
}
