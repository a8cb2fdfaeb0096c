package com.bellavia

import androidx.lifecycle.viewModelScope

class StartupViewModel(
    val startupTrigger: SessionManager,
    val readyTrigger: CacheRefreshCheck,
    val completeTrigger: ScreenTracker
) : BaseViewModel() {
    /**
     * Event flow built with capacity argument 1.
     */
    val events = ArrayUtils.newFlow(1, 0, null, 6)

    init {
        CoroutineLauncher2.launch(
            this.viewModelScope,
            null,
            null,
            RefreshLambda(this, null, 0),
            3
        )
    }

    companion object {
        @JvmStatic
        suspend fun runStartupSequence(viewModel: StartupViewModel) {
            // Steps run in a fixed order: startup check, then complete trigger, then ready
            // trigger, then the refresh coroutine with index 1.
            viewModel.startupTrigger(CheckoutInput.STARTUP)
            viewModel.completeTrigger(Unit)
            viewModel.readyTrigger(Unit)
            CoroutineLauncher2.launch(
                viewModel.viewModelScope,
                null,
                null,
                RefreshLambda(viewModel, null, 1),
                3
            )
        }
    }
}
