/*
 * Turns a subscriber count into sharing commands: a positive count emits START at once, while zero
 * waits the configured stop delay, emits STOP and then suspends.
 */
package com.bellavia

import kotlinx.coroutines.flow.FlowCollector as FlowCollector4
import kotlinx.coroutines.delay

class LifecycleEmitLambda(
    val config: SharingStartedWhileSubscribed,
) : suspend (FlowCollector4<SharingCommand>, Int) -> Any {

    override suspend fun invoke(flowCollector: FlowCollector4<SharingCommand>, subscriptionCount: Int): Any =
        emitAndAwaitCancellation(flowCollector, subscriptionCount)

    // Without subscribers: stop after the configured delay, then reset the replay cache after an unbounded wait
    private suspend fun emitAndAwaitCancellation(flowCollector: FlowCollector4<SharingCommand>, subscriptionCount: Int): Any =
        if (subscriptionCount > 0) {
            flowCollector.emit(SharingCommand.START)
        } else {
            val stopDelay = config.stopDelay
            Unit.also { delay(stopDelay) }
            flowCollector.emit(SharingCommand.STOP)
            // Long.MAX_VALUE milliseconds never elapses in practice, and a cancelled delay throws,
            // so the reset emit below runs only if this wait completes.
            delay(Long.MAX_VALUE)
            flowCollector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        }
}
