/*
 * Holds the state of a rewards extras screen in a state flow and reacts to its UI events. Creation
 * starts a tracker-driven coroutine in viewModelScope, and handleEvent sends info clicks to a
 * coroutine and the two other handled events to EventBus posts.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import com.bellavia.BaseViewModel
import com.bellavia.ChipotleUiState
import com.bellavia.EventBus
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
) : BaseViewModel() {

  /**
   * Observers get the read-only uiStateHolder view of this same flow.
   */
  val uiState: MutableStateFlow<RewardsExtrasState> =
    MutableStateFlow(RewardsExtrasState(null, false))

  val uiStateHolder: StateFlow<RewardsExtrasState> = uiState.asStateFlow()

  init {
    viewModelScope.launch(block = ViewModelLaunchLambda(11, tracker, this, null))
  }

  fun handleEvent(rewardsExtrasEvent: ChipotleUiState) {
    // Any other event type falls through to the empty branch and is ignored.
    when (rewardsExtrasEvent) {
      is InfoButtonClick -> viewModelScope.launch(block = ExtrasInfoLambda(this, null, 10))

      is TermsAndConditions -> EventBus.post(this, EventUpdateLambda(rewardsExtrasEvent, 0))

      DialogShown -> EventBus.post(this, ShownUpdateLambda(0))

      else -> {}
    }
  }
}
