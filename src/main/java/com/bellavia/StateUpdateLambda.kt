/*
 * Runs one of three view model jobs chosen by switchId: collecting the order repository,
 * collecting the config provider, or running LeaveGroupOrderTask for any other value.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest

class StateUpdateLambda(
    private val viewModel: ParticipantOrderClosureViewModel,
    private val switchId: Int,
) {
    suspend fun run() {
        when (switchId) {
            0 -> {
                // collectLatest cancels the running collector block when a new value arrives.
                viewModel.orderRepository.observe(Unit).collectLatest(OrderCollectorLambda(viewModel, null, 6))
            }
            1 -> {
                viewModel.configProvider.observe(Unit).collectLatest(SwitchingSuspendLambda2(null, viewModel, 24) as suspend (Any?) -> Unit)
            }
            else -> {
                // The body stands in LeaveGroupOrderTask (LaunchTask runs it without this grab-bag).
                LeaveGroupOrderTask(viewModel).run()
            }
        }
    }
}
