package com.bellavia

import kotlinx.coroutines.flow.Flow

/**
 * The rewards flow is wrapped twice, first with a buffer of 8 and then 9.
 */
class OrderHistoryPipeline(val repository: RewardsRepository) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        return MultiSourceFlow(
            primary = MultiSourceFlow(
                primary = repository.getRewardsFlow(), bufferSize = 8
            ), bufferSize = 9
        )
    }
}
