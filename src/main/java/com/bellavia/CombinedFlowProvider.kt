package com.bellavia

import com.bellavia.StoreAvailability as PaymentStore
import kotlinx.coroutines.flow.Flow

/**
 * Combines three sources into a single flow.
 */
class CombinedFlowProvider(
    private val primarySource: PickupRepository,
    private val secondarySource: OrderHistoryPipeline,
    private val tertiarySource: CardRepository,
    val extraSource: PaymentStore,
) : FlowUseCase<Unit>() {

    /**
     * Each source is observed with Unit, so the combined flow carries no input.
     */
    override fun createFlow(data: Unit): Flow<Any?> {
        val sourceA = primarySource.observe(Unit)
        val sourceB = secondarySource.observe(Unit)
        val sourceC = tertiarySource.observe(Unit)

        // Combine the first two sources, then the result with the third
        val combinedAB = CombinedFlow(sourceA, sourceB, CombineResultsLambda(3, 2, null), 0)
        // Combining is nested: A and B are joined first, then that result is joined with C.
        val combinedABC = CombinedFlow(combinedAB, sourceC, CombineResultsLambda(3, 3, null), 0)
        // Scheduling wrapper uses mode 11 and this provider; extraSource is not used in building
        // the flow.
        return SchedulingHelper(11, combinedABC, this)
    }
}
