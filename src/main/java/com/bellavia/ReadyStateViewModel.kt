/*
 * Holds a ready flag that starts false and is set to true by a coroutine in viewModelScope after a
 * three-second delay; readyFlow exposes it read-only.
 */
package com.bellavia

import kotlinx.coroutines.flow.StateFlow as StateFlowHolder2
import androidx.lifecycle.ViewModel as ViewModelInstance
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model whose ready flag switches to `true` three seconds after it is created.
 */
class ReadyStateViewModel(
    private val gatewayModel: AnalyticsHelper,
) : ViewModelInstance() {
    private val readyState: MutableStateFlow<Boolean> =
        MutableStateFlow(false)

    internal val readyFlow: StateFlowHolder2<Boolean> =
        readyState.asStateFlow()

    init {
        // The coroutine is tied to viewModelScope, so clearing the view model before the delay
        // ends cancels it and the flag stays false.
        viewModelScope.launch { waitAndMarkReady() }
    }

    private suspend fun waitAndMarkReady() {
        delay(3000L)
        readyState.value = true
    }
}
