/*
 * Exposes feature flag state to the screen as read-only. That state is built from a new
 * FeatureFlagSource held in a StateHolder and mapped with FeatureFlagDefaults.
 */
package com.bellavia.ordering.ui.activity.developer.compose.screens.featureflags

import com.bellavia.FeatureFlagDefaults
import com.bellavia.FeatureFlagSource
import com.bellavia.FlowUtils
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.StateHolder
import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * ViewModel for the Feature Flags screen.
 */
class FeatureFlagsViewModel(
    preferenceManager: PreferenceManager,
) : BaseViewModel() {
    val featureFlags = FlowUtils.toReadOnly(
        FlowUtils.mapWith(StateHolder(FeatureFlagSource()), FeatureFlagDefaults),
    )
}
