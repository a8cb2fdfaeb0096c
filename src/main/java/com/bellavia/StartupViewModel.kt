/*
 * Runs startup work in viewModelScope. Creation launches refreshUseCase and a RefreshLambda with 0
 * side by side. runStartupSequence calls startupTrigger, completeTrigger and readyTrigger in that
 * order, then launches RefreshLambda with 1.
 */
package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class StartupViewModel(
    val startupTrigger: SessionManager,
    val readyTrigger: CacheRefreshCheck,
    val completeTrigger: GetOnlineOrderingStatusUseCase,
    val refreshUseCase: SetDefaultFeatureFlagsUseCase
) : BaseViewModel() {
    /**
     * With a replay of 1, the most recent event is replayed to each new subscriber.
     */
    val events = MutableSharedFlow<Unit>(1)

    init {
        this.viewModelScope.launch { refreshUseCase.execute(Unit) }
        this.viewModelScope.launch { RefreshLambda(0, this@StartupViewModel).refresh() }
    }

    companion object {
        @JvmStatic
        suspend fun runStartupSequence(viewModel: StartupViewModel) {
            viewModel.startupTrigger(CheckoutInput.STARTUP)
            viewModel.completeTrigger(Unit)
            viewModel.readyTrigger(Unit)
            viewModel.viewModelScope.launch { RefreshLambda(1, viewModel).refresh() }
        }
    }
}
