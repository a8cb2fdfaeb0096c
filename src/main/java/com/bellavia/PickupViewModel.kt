package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModelInitializer2's case 16 builds it from the pickup repository and the feature flags.
 * [stateFlow] holds the latest value of the pickup repository's stream (null until the first one).
 */
class PickupViewModel(
    val pickupRepository: PickupRepository,
    val featureFlags: FeatureFlagManager,
) : BaseViewModel() {

    val stateFlow: StateFlow<Any?> = pickupRepository.observe(Unit)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
}
