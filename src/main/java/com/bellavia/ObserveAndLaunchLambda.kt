package com.bellavia

class ObserveAndLaunchLambda(
    private val scope: CoroutineScope2,
    private val stateFlow: ComposeState,
    private val onEvent: EventState
) : suspend (ThrottledDensity, DurationValue) -> Unit {

    override suspend operator fun invoke(source: ThrottledDensity, durationMs: DurationValue) {
        // The delayed task is started before waiting on source, so it runs even while readiness is
        // pending.
        CoroutineLaunchers.launch(
            scope, null, null, DelayedSuspendLambda(stateFlow, durationMs, onEvent, null, 4), 3
        )

        // Suspends until the source is ready; the ready event is then emitted in its own
        // coroutine.
        val awaitResult = source.awaitReady()
        CoroutineLaunchers.launch(
            scope, null, null, EmitReadyLambda(stateFlow, awaitResult, onEvent, null), 3
        )
    }
}
