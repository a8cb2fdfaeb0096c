package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body chosen by caseId; 0 observes repository content and any other value loads
 * fulfilment info.
 */
internal class ProcessLambda(val owner: OrderHistoryCardViewModel, val caseId: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                FlowUtils.collectWith(owner.repository.observe(Unit), LoadContentCoroutine(null, owner))
            }

            else -> {
                owner.loadFulfilmentInfo(null)
            }
        }
    }
}
