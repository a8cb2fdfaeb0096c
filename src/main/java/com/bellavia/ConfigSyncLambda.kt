/*
 * Runs one of four suspending jobs for the ordering error view model, chosen by caseIndex. Cases 0
 * and 1 collect the navigator or resources stream into a ConfigSyncCollector that gets only the
 * view model it needs. Case 2 checks the online ordering status between two store updates. Any
 * other index runs an automatic login and dispatches a follow-up on success.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel as OrderingErrorViewModel
import kotlinx.coroutines.flow.collectLatest

class ConfigSyncLambda(
    val viewModel: OrderingErrorViewModel,
    val caseIndex: Int)
{
    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val flow = viewModel.navigator.observe(Unit)
                val collector = ConfigSyncCollector(null, viewModel)
                // collectLatest cancels the collector's work on a value as soon as a newer value
                // arrives, so only the latest value is fully handled.
                flow.collectLatest(collector)
            }
            1 -> {
                val flow = viewModel.resources.observe(Unit)
                val collector = ConfigSyncCollector(viewModel, null)
                flow.collectLatest(collector)
            }
            2 -> {
                val store = viewModel.store
                store.update(FulfilmentQueryHandler(11))
                val source = viewModel.source
                val result = source.execute(Unit)
                // This second update runs whatever the request returned, so the store is updated
                // both before and after every status check.
                store.update(FulfilmentQueryHandler(12))
                if (result is ApiSuccess<*>) {
                    val response = result.data as OnlineOrderingStatusResponse
                    // Both flags must be true; a response that is online but not enabled does
                    // nothing.
                    if (response.isOrderingOnline && response.isEnabled) {
                        OrderActions.handleOrderingAvailable(viewModel)
                    }
                }
            }
            else -> {
                val router = viewModel.flowRouter
                val loginType = LoginType.AUTOMATIC
                val result = router.execute(loginType)
                if (result is ApiSuccess<*>) {
                    ActionDispatcher.dispatch(viewModel, FulfilmentQueryHandler(13))
                }
            }
        }

    }
}
