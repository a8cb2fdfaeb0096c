/*
 * Lists feature flags and lets them be toggled. The state starts with no items, and flagsFlow maps
 * it through a selector and emits only on change. At construction a ReadFlagsCoroutine is launched
 * with this view model; each listener action launches a ToggleFlagCoroutine for that item. Both
 * run in viewModelScope and are cancelled when the view model is cleared.
 */
package com.bellavia.ordering.ui.fragment.developer.featureflags

import com.bellavia.FeatureFlagItem
import com.bellavia.FeatureFlagsSelectors
import com.bellavia.FeatureFlagsState
import com.bellavia.ReadFeatureFlagUseCase
import com.bellavia.ReadFlagsCoroutine
import com.bellavia.StateHolder
import com.bellavia.ToggleFeatureFlagUseCase
import com.bellavia.ToggleFlagCoroutine
import com.bellavia.ViewModelEventListener
import androidx.lifecycle.distinctUntilChanged as deriveState
import androidx.lifecycle.map as mapState
import com.bellavia.ordering.ui.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class FeatureFlagsViewModel(
    readFeatureFlagUseCase: ReadFeatureFlagUseCase,
    val toggleFeatureFlagUseCase: ToggleFeatureFlagUseCase
) : BaseViewModel(), ViewModelEventListener<FeatureFlagItem> {
    val flagsState = StateHolder(FeatureFlagsState(items = emptyList()))
    val flagsFlow = flagsState.mapState(FeatureFlagsSelectors.flags).deriveState()

    init {
        // Runs from init, so the read starts on creation; since the state starts empty, observers
        // can see an empty list before it has run.
        this.viewModelScope.launch(block = ReadFlagsCoroutine(this, null))
    }

    override fun handleAction(actionId: Int, data: FeatureFlagItem) {
        // actionId is ignored, and nothing here waits for an earlier toggle to finish before
        // launching the next one.
        this.viewModelScope.launch(block = ToggleFlagCoroutine(this, data, null))
    }

    override fun onSelect(data: FeatureFlagItem) { }

    override fun onChange(actionId: Int, data: FeatureFlagItem) { }
    override fun onStop() { }
}
