package com.bellavia

class RefreshLambda(private val state: Int, private val viewModel: StartupViewModel) {
    suspend fun refresh() {
        when (state) {
            // State 0 runs startup; any other value only emits a refresh event.
            0 -> viewModel.runStartupSequence()
            else -> viewModel.events.emit(Unit)
        }
    }
}
