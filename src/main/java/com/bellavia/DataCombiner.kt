package com.bellavia

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow

class DataCombiner(
    @JvmField val firstSource: CardRepository,
    @JvmField val secondSource: UpdatesFeed,
    @JvmField val thirdSource: OrderHistoryPipeline
) : FlowUseCase<Unit>() {
    /**
     * Emits only after all three sources have produced a value, then re-emits whenever any of them
     * changes.
     */
    override fun createFlow(data: Unit): Flow<Any?> {
        val combined = combine(
            firstSource.observe(Unit),
            secondSource.updates(),
            thirdSource.observe(Unit),
            CombineStep(4, 0, null)
        )
        // 13 selects the mapping that IndexedFlowMapper applies to each combined value.
        return IndexedFlowMapper(combined, 13)
    }
}
