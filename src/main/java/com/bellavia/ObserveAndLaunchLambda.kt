/*
 * Launches a delayed task with the given duration, then waits for source to be ready and launches
 * a second task with that result; both tasks share stateFlow and onEvent.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.launch

class ObserveAndLaunchLambda(
    private val scope: CoroutineScope2,
    private val stateFlow: ComposeState,
    private val onEvent: EventState
) : suspend (ThrottledDensity, DurationValue) -> Unit {

    override suspend operator fun invoke(source: ThrottledDensity, durationMs: DurationValue) {
        scope.launch(block = DelayedSuspendLambda(stateFlow, durationMs, onEvent, null, 4))

        // The delayed task is not awaited, so it runs during this wait.
        val awaitResult = source.awaitReady()
        scope.launch(block = EmitReadyLambda(stateFlow, awaitResult, onEvent, null))
    }
}
