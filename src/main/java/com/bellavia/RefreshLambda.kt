/*
 * State 0 runs the startup sequence, and every other state emits Unit on the view model's events.
 */
package com.bellavia

class RefreshLambda(private val state: Int, private val viewModel: StartupViewModel) {
    suspend fun refresh() {
        when (state) {
            0 -> StartupViewModel.runStartupSequence(viewModel)
            else -> viewModel.events.emit(Unit)
        }
    }
}
