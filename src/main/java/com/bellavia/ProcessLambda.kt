/*
 * Suspend lambda that chooses its work by caseId: case 0 collects the repository stream, and any
 * other case loads fulfilment info.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ProcessLambda(val owner: OrderHistoryCardViewModel, val caseId: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseId) {
            0 -> {
                // collectLatest cancels the running LoadContentCoroutine when a newer value
                // arrives.
                owner.repository.observe(Unit).collectLatest(LoadContentCoroutine(null, owner))
            }

            else -> {
                owner.loadFulfilmentInfo(null)
            }
        }
    }
}
