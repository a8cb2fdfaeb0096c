/*
 * Forwards one field of a shared StateFlow's current value to a downstream collector each time an
 * upstream flow emits. The integer selector fixes, for the instance's lifetime, which state type
 * is cast to and which field is read. The upstream values serve only as triggers, so the
 * downstream receives the field as it stands at each trigger rather than any upstream data.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryState
import com.bellavia.PersonalAndPreferencesState as ProfileState

/**
 * The stateFlow must hold the state type that matches the selector, or the cast in emit throws
 * ClassCastException.
 */
class StateFieldEmitter(
  val downstream: FlowCollector<Any?>,
  val stateFlow: StateFlow<*>,
  val selector: Int,
) : FlowCollector<Any?> {

  // The incoming value is ignored; each selector forwards one field of the current state.
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    // Any selector outside 0 through 28, negative ones included, falls to the else branch and
    // reads from RewardsExplainerState.
    when (selector) {
      0 -> downstream.emit((stateFlow.value as CampaignUiState).title)
      1 -> downstream.emit((stateFlow.value as OrderDetailsState).progress)
      2 -> downstream.emit((stateFlow.value as OrderDetailsState).order)
      3 -> downstream.emit((stateFlow.value as OrderHistoryState).progress)
      4 -> downstream.emit((stateFlow.value as OrderHistoryState).orderHistory)
      5 -> downstream.emit((stateFlow.value as OrderHistoryState).authStatus)
      6 -> downstream.emit((stateFlow.value as CommitmentState).commitments)
      7 -> downstream.emit((stateFlow.value as CommitmentState).resources)
      8 -> downstream.emit((stateFlow.value as CartSummary).isGooglePayReady)
      9 -> downstream.emit((stateFlow.value as CartSummary).hasUnbalancedGiftCard)
      10 -> downstream.emit((stateFlow.value as ProfileState).progress)
      11 -> downstream.emit((stateFlow.value as ProfileState).notificationPermissionIsSet)
      12 -> downstream.emit((stateFlow.value as ProfileState).hasDietaryFilters)
      13 -> downstream.emit((stateFlow.value as ProfileState).stringResources)
      14 -> downstream.emit((stateFlow.value as ProfileState).consentOptions)
      15 -> downstream.emit((stateFlow.value as ProfileState).birthday)
      16 -> downstream.emit((stateFlow.value as ProfileState).hasProfileName)
      // A null userProfile yields true, so the absence of a profile is reported the same as a
      // guest profile.
      17 -> downstream.emit((stateFlow.value as ProfileState).userProfile?.isGuest ?: true)
      // Both fields are read from one state snapshot and sent together as a single Pair emission.
      18 -> (stateFlow.value as ProfileState).run { downstream.emit(userProfile to consentOptions) }
      19 -> downstream.emit((stateFlow.value as ProfileState).isAdaEnabled)
      20 -> downstream.emit((stateFlow.value as ProfileState).adaPickupVisible)
      21 -> downstream.emit((stateFlow.value as ProfileState).locationPermissionIsSet)
      22 -> downstream.emit((stateFlow.value as RewardsState).rewards)
      23 -> downstream.emit((stateFlow.value as RewardsState).header)
      // Selectors 24 to 27 each read one field of the nested content object.
      24 -> downstream.emit((stateFlow.value as RewardsExplainerState).content.title)
      25 -> downstream.emit((stateFlow.value as RewardsExplainerState).content.subtitle)
      26 -> downstream.emit((stateFlow.value as RewardsExplainerState).content.body)
      27 -> downstream.emit((stateFlow.value as RewardsExplainerState).content.linkText)
      28 -> downstream.emit((stateFlow.value as RewardsExplainerState).icon)
      else -> downstream.emit((stateFlow.value as RewardsExplainerState).showInfoButton)
    }
  }
}
