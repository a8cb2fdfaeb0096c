package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * MainActivity's network state handed to its view model (DispatchSuspendLambda2 case 5's body):
 * the state takes the new connected value; a network lost while the state still said connected
 * starts the 3-second throttle, and a connected network checks the minimum version again.
 */
class NetworkStatusCoroutine(
    val connected: Boolean,
    val viewModel: MinVersionObserver
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A refresh is launched only when connected is false and the observer reports connected.
        if (!connected && viewModel.state.value.isConnected) {
            viewModel.viewModelScope.launch { ViewModelRefreshCoroutine(viewModel, 2).invoke(this) }
        }
        // Mask 5 keeps isLoading and sets isConnected.
        viewModel.state.value = MainState.copy(viewModel.state.value, false, connected, 5)
        // The min-version check runs only when connected, after the state has been updated.
        if (connected) {
            viewModel.checkMinVersion()
        }
    }
}
