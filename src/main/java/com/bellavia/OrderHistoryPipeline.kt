package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The rewards flow is wrapped twice, first with a buffer of 8 and then 9.
 */
class OrderHistoryPipeline(val repository: RewardsRepository) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        // Mode 8: the stored rewards as a result (CombinedFlowProvider joins results); mode 9: a
        // repeated list is not emitted again.
        return repository.getRewardsFlow().map { ApiSuccess(it) }.distinctUntilChanged()
    }
}
