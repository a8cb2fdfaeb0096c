/*
 * Runs one of three DeliveryInstructionsViewModel jobs chosen by kind. Kind 0 collects updates
 * with collectLatest into a prefill collector, 1 refreshes and saves the address, and any other
 * kind submits instructions.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

// Suspend lambda of DeliveryInstructionsViewModel; `kind` selects the body.
class SwitchSuspendLambda(
    val owner: DeliveryInstructionsViewModel,
    val completion: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            owner.updates.collectLatest(DeliveryInstructionsPrefill(owner))
            Unit
        }
        1 -> {
            owner.refreshAndSaveAddress()
        }
        else -> {
            owner.submitInstructions()
        }
    }
}
