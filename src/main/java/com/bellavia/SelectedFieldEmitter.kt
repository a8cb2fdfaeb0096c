/*
 * Forwards one field of a StateFlow's current value to a downstream collector whenever any value
 * arrives, so the incoming value acts only as a trigger. The selector, fixed at construction,
 * chooses both the state class the current value is cast to and the field read from it. If the
 * selector and the source's state type do not match, the cast to that state class throws
 * ClassCastException.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Collector that ignores the value it receives and instead forwards one field of the
 * current value of [source] to [downstream]; [selector] picks the field.
 */
class SelectedFieldEmitter<T, Selected>(
    val downstream: FlowCollector<Selected>,
    val source: StateFlow<T>,
    val selector: Int,
) : FlowCollector<Any?> {

    /**
     * The field is read from source.value when the trigger arrives, not when it was produced. Each
     * branch emits exactly once per call.
     */
    override suspend fun emit(value: Any?) {
        // The casts to the erased Selected type go unchecked here, so a wrong Selected only fails
        // where the receiver uses the value.
        @Suppress("UNCHECKED_CAST")
        when (selector) {
            // Selectors are grouped by source type: 0 to 2 explainer state, 3 welcome state, 4 to
            // 8 onboarding, 9 to 12 ordering strings, 13 to 18 scan fab UI state, 19 to 24 scan
            // fab state, 25 upward profile edit.
            0 -> downstream.emit((source.value as RewardsExplainerState).isLoggedIn as Selected)
            1 -> downstream.emit((source.value as RewardsExplainerState).isLoyaltyEnrolled as Selected)
            2 -> downstream.emit((source.value as RewardsExplainerState).state.content.text as Selected)
            3 -> downstream.emit((source.value as RewardsExplainerWelcomeState).stringResources as Selected)
            4 -> downstream.emit((source.value as RewardsOnBoardingState).progress as Selected)
            5 -> downstream.emit((source.value as RewardsOnBoardingState).isLoggedIn as Selected)
            6 -> downstream.emit((source.value as RewardsOnBoardingState).isLoyaltyEnrolled as Selected)
            7 -> downstream.emit((source.value as RewardsOnBoardingState).pages as Selected)
            8 -> downstream.emit((source.value as RewardsOnBoardingState).state.content.text as Selected)
            9 -> downstream.emit((source.value as OrderingStrings).youPreviouslyOrdered as Selected)
            10 -> downstream.emit((source.value as OrderingStrings).rewardsApplied as Selected)
            11 -> downstream.emit((source.value as OrderingStrings).redeemRewardWillBeApplied as Selected)
            12 -> downstream.emit((source.value as OrderingStrings).earnRewardsAtTheEnd as Selected)
            13 -> downstream.emit((source.value as ScanFabUiState).isVisible as Selected)
            14 -> {
                val state = source.value as ScanFabUiState
                // Only reported while the state is enabled; null otherwise.
                val enabled = if (state.isEnabled) {
                    // For example, an enabled state with a selected item but an inactive current
                    // config emits false, and a missing selected item also gives false.
                    state.selectedItem != null && state.config.current.isActive
                } else {
                    null
                }
                downstream.emit(enabled as Selected)
            }
            15 -> downstream.emit((source.value as ScanFabUiState).isOffline as Selected)
            16 -> downstream.emit((source.value as ScanFabUiState).shouldAnimateArrow as Selected)
            17 -> downstream.emit((source.value as ScanFabUiState).showLabel as Selected)
            18 -> downstream.emit((source.value as ScanFabUiState).showSubLabel as Selected)
            19 -> downstream.emit((source.value as ScanFabState).label as Selected)
            20 -> downstream.emit((source.value as ScanFabState).subLabel as Selected)
            21 -> downstream.emit((source.value as ScanFabState).showAnimation as Selected)
            22 -> downstream.emit((source.value as ScanFabState).enabled as Selected)
            23 -> downstream.emit((source.value as ScanFabState).smartLinkAboveFab as Selected)
            24 -> downstream.emit((source.value as ScanFabState).barCode as Selected)
            25 -> downstream.emit((source.value as ProfileEditState).loading as Selected)
            26 -> downstream.emit((source.value as ProfileEditState).isLoyaltyEnabled as Selected)
            27 -> {
                val profile = (source.value as ProfileEditState).profile
                // A null profile or null phone number leaves fmt null, and orEmpty replaces it, so
                // this branch never emits null.
                val fmt = profile?.phoneNumber?.let { it.formatPhoneNumber() }
                downstream.emit(fmt.orEmpty() as Selected)
            }
            // Any selector above 28 or below 0 falls to the else branch, which reads pending from
            // a ProfileEditState.
            28 -> downstream.emit((source.value as ProfileEditState).isLoggedInWithPhone as Selected)
            else -> downstream.emit((source.value as ProfileEditState).pending as Selected)
        }
    }
}
