package com.bellavia

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * StateHolderScope's flow block: the home source cards, i.e. everything its card factory's
 * combined offer sources ([RewardsCardFactory.loadAllOffers]) emit, passed on as they come.
 */
class StateFlowBlock(
    val scope: StateHolderScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (FlowCollector<in List<OfferCard2>>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<in List<OfferCard2>>) {
        collector.emitAll(scope.repository.loadAllOffers() as Flow<List<OfferCard2>>)
    }
}
