package com.bellavia

import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * FullScreenErrorViewModel's init load: fetches the online-ordering status and records whether
 * ordering is open (a failed fetch counts as closed).
 */
class LoadOnlineOrderingStatus(val viewModel: FullScreenErrorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.onlineOrderingStatusUseCase.execute(Unit)
        val isOnline = (result as? ApiSuccess<*>)?.let { (it.data as OnlineOrderingStatusResponse).isOnline } ?: false
        viewModel.stateHolder.update { it.copy(isOnlineOrderingAvailable = isOnline) }
    }
}

/** The same status load again, made on a later resume of the online-ordering-unavailable screen. */
class ReloadOnlineOrderingStatus(val viewModel: FullScreenErrorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadOnlineOrderingStatus(viewModel, null).invoke(scope)
    }
}

/** Follows the scan button's availability for as long as the view model's scope lives. */
class LoadScanFabAvailability(val viewModel: FullScreenErrorViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.scanFabAvailabilityFlowUseCase().collect { available ->
            viewModel.stateHolder.update { it.copy(isScanFabAvailable = available) }
        }
    }
}
