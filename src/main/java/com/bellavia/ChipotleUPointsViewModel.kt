package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The activity-scoped view model that acts on the results the ChipotleU landing page and the
 * top-level home screen hand back: each [ResultValue] runs its navigation effect
 * ([HomeNavigationEffects]) in the view model's scope.
 */
class ChipotleUPointsViewModel(
    val featureFlags: FeatureFlagManager
) : BaseViewModel() {

    fun handleResult(result: ResultValue) {
        val action = when (result) {
            // HomeNavigationEffects 8: the "High Protein Menu" merchandising.
            ResultValue.PCM_HIGH_PROTEIN_MEALS -> 8
        }
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = HomeNavigationEffects(this, null, action) as suspend CoroutineScope.() -> Unit)
    }

    /** The info sheet was closed with [result]: it is acted on as any other result. */
    fun onPceInfoDismissed(result: ResultValue) {
        handleResult(result)
    }
}
