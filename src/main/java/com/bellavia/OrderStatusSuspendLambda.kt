/*
 * Races a timeout job against the poll repository becoming ready, then reports the outcome to the
 * sink and clears the host's pending event on every return path.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancelAndJoin

internal class OrderStatusSuspendLambda(
    private val pollRepository: ThrottledDensity,
    private val timeoutMillis: Long,
    private val sink: InteractionEventSource,
    private val state: Host,
) {
    suspend fun run(scope: CoroutineScope2) {
        val deferred = scope.launch(block = DelayedSuspendLambda(state, timeoutMillis, sink, null, 0))
        val isPolling = pollRepository.awaitReady()
        // If the timeout job has already finished, any pending event is reported as removed when
        // polling, and as cancelled otherwise.
        if (!deferred.isActive) {
            state.pendingEvent?.let {
                if (isPolling) EventRemoved(it) else EventCancelled(it)
            }?.let { sink.emit(it) }
            state.pendingEvent = null
            return
        }
        deferred.cancelAndJoin()
        if (!isPolling) {
            state.pendingEvent = null
            return
        }
        // Ready before the timeout while polling: emit an extended event, then its removal.
        val event = ExtendedEvent(timeoutMillis)
        sink.emit(event)
        sink.emit(EventRemoved(event))
        state.pendingEvent = null
    }
}
