package com.bellavia

import com.bellavia.StoreAvailability
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines three sources into a single flow.
 */
class CombinedFlowProvider(
    private val primarySource: PickupRepository,
    private val secondarySource: OrderHistoryPipeline,
    private val tertiarySource: CardRepository,
    val extraSource: StoreAvailability,
) : FlowUseCase<Unit>() {

    /**
     * Each source is observed with Unit, so the combined flow carries no input.
     */
    override fun createFlow(data: Unit): Flow<Any?> {
        val sourceA = primarySource.observe(Unit)
        val sourceB = secondarySource.observe(Unit)
        val sourceC = tertiarySource.observe(Unit)

        // Combine the first two sources, then the result with the third
        val combinedAB = combine(sourceA, sourceB) { a, b -> ResultPairing.pair(a as BaseResource, b as BaseResource) }
        // Combining is nested: A and B are joined first, then that result is joined with C.
        val combinedABC = combine(combinedAB, sourceC) { ab, c -> ResultPairing.triple(ab, c as BaseResource) }
        // extraSource is not used in building the flow. (The scheduling wrapper's mode 11 stands
        // nowhere; the triple is handed on as it is.)
        return combinedABC
    }
}
