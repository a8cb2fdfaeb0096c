/*
 * Acts as a suspend function whose switchIndex picks the job. With 0 it prefills delivery
 * instructions from the receiver resource. Otherwise it runs two view-model loads concurrently in
 * the receiver scope, holding the loading flow at true meanwhile.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.data.model.Fulfilment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FulfilmentUpdateLambda(private val viewModel: DeliveryInstructionsViewModel, private val switchIndex: Int) :
    suspend (Any?) -> Any {

    override suspend fun invoke(receiver: Any?): Any {
        return if (switchIndex == 0)
            Unit.also { updateDeliveryInstructions(receiver as BaseResource) }
        else updateLoadingState(receiver as CoroutineScope2)
    }

    private fun updateDeliveryInstructions(resource: BaseResource) {
        // DeliveryInstructionsPrefill holds the body: a missing fulfilment or address clears the
        // notes to an empty string and turns contactless off.
        DeliveryInstructionsPrefill(viewModel).apply(resource)
    }

    private suspend fun updateLoadingState(coroutineScope: CoroutineScope2) {
        val loadingFlow = viewModel.loadingFlow
        loadingFlow.value = true
        // Both loads are awaited together, so the flag clears and onLoaded fires only after each
        // one has finished.
        listOf(
            coroutineScope.async(block = CoroutineLambda2(viewModel, 1)),
            coroutineScope.async(block = CoroutineLambda2(viewModel, 2))
        ).awaitAll()
        loadingFlow.value = false
        viewModel.loadCallback().onLoaded()
    }
}
