/*
 * Merges three flows into one that emits ApiSuccess wrapping the second source's latest value. The
 * first and third sources' values are discarded, so they only trigger a new emission, and nothing
 * is emitted until all three have emitted once.
 */
package com.bellavia

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.Flow
import com.bellavia.ScanFabAvailabilityFlowUseCase

class DataCombiner(
    @JvmField val firstSource: CardRepository,
    @JvmField val secondSource: ScanFabAvailabilityFlowUseCase,
    @JvmField val thirdSource: OrderHistoryPipeline
) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        val combined = combine(
            firstSource.observe(Unit),
            secondSource(),
            thirdSource.observe(Unit)
        ) { _, scanFabAvailable, _ -> ApiSuccess(scanFabAvailable) }
        // The scan button's availability, as PaymentViewModel's scanFabIsAvailable reads it.
        return combined
    }
}
