package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * StateUpdateLambda case 2, the participant bag's "leave group" dialog action (LaunchTask 1):
 * leaves the group order (EventSender removes the participant's meals and the stored order), then
 * closes it.
 */
class LeaveGroupOrderTask(private val viewModel: ParticipantOrderClosureViewModel) {
    suspend fun run() {
        // Progress stays on from before the error emit until the close call returns.
        viewModel.uiState.value = viewModel.uiState.value.withProgress(true)
        viewModel.errorHandler(Unit)
        viewModel.onOrderClosed()
        viewModel.uiState.value = viewModel.uiState.value.withProgress(false)
    }

    /** Runs [run] in the view model's scope. */
    fun launch() {
        viewModel.viewModelScope.launch { run() }
    }
}
