/*
 * Awaits and cancels a first result from the EventScope, starts an undispatched ticker job, then
 * waits for a settled outcome and reports it through onSuccess, onRetry or onFailure. Each
 * callback gets a DurationMath built from a job's durationMillis. Each outcome also launches a
 * ListenerLambda with its own integer code: on the ticker in the first phase, and on retryJob in
 * the retry phase. The retry phase runs only when the first phase yields a job, onRetry is set,
 * and withTimeoutOrNull returns a job within context.config.timeoutMillis.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.input.pointer.PointerEventPass as PagingState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.CoroutineStart
import androidx.compose.ui.geometry.Offset as DurationMath

class ApiCallRetryLambda(
        private val scope: CoroutineScope2,
        private val onAttempt: (Any?, Any?, Any?) -> Any?,
        private val onSuccess: ((DurationMath) -> Unit)?,
        private val onRetry: ((DurationMath) -> Unit)?,
        private val onFailure: (DurationMath) -> Unit,
        private val listener: ThrottledDensity
    ) {
        suspend operator fun invoke(context: EventScope) {
            // Wait for the first change and consume it.
            val firstJob = RequestHandler.awaitResultWithDefaults(context, null, 3)
            // The first job is cancelled at once, but it is still handed to TimedActionLambda
            // below, and its durationMillis goes to onSuccess.
            firstJob.cancel()

            val ticker = CoroutineLauncher.N(
                scope,
                null,
                CoroutineStart.UNDISPATCHED,
                ListenerTaskLambda(listener, null, 1),
                1
            )

            // Reference comparison: the attempt action launches only when onAttempt is not the
            // shared RequestHandler.defaultConfig object.
            if (onAttempt !== RequestHandler.defaultConfig) RequestHandler.launchIn(
                scope,
                ticker,
                TimedActionLambda(
                    onAttempt,
                    listener,
                    firstJob, null, 0
                )
            )

            // Without onSuccess only the next settled change is awaited.
            val job = if (onSuccess != null) {
                // There are three accepted results: TimeoutMarker.marker (success, code-2 launch,
                // return), a DelegatingHolder3 whose delegate becomes the job, or a DefaultSection
                // meaning no job; anything else throws NoWhenBranchMatchedException.
                when (val result = RequestHandler.runWithTimeout(context, PagingState.Main)) {
                    TimeoutMarker.marker -> {
                        onSuccess.invoke(DurationMath(firstJob.durationMillis))
                        RequestHandler.drainUpdates(context)
                        RequestHandler.launchIn(
                            scope,
                            ticker,
                            ListenerLambda(
                                listener, null, 2
                            )
                        )
                        return
                    }
                    is DelegatingHolder3 -> result.delegate
                    is DefaultSection -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                RequestHandler.awaitFirstSettled(context, PagingState.Main)
            }

            // Whichever branch runs, its launched job becomes cancelJob, which is later passed to
            // JobListenerLambda when retryJob is built.
            val cancelJob = if (job == null) {
                RequestHandler.launchIn(
                    scope,
                    ticker,
                    ListenerLambda(
                        listener, null, 3
                    )
                )
            } else {
                job.cancel()
                RequestHandler.launchIn(
                    scope,
                    ticker,
                    ListenerLambda(
                        listener, null, 4
                    )
                )
            }
            // A null job, from DefaultSection or awaitFirstSettled, ends the call after the code-3
            // launch without invoking any callback.
            if (job == null) return

            // Without onRetry there is no second phase, so the settled job's duration goes
            // straight to onFailure.
            if (onRetry == null) {
                onFailure.invoke(DurationMath(job.durationMillis))
                return
            }

            // Wait for a further change within the configured timeout.
            val nextJob = context.withTimeoutOrNull(context.config.timeoutMillis, NextChangeLambda(job, null))
            if (nextJob == null) {
                onFailure.invoke(DurationMath(job.durationMillis))
                return
            }

            // Run the retry with a new job
            val retryJob = CoroutineLauncher.N(
                scope,
                null,
                CoroutineStart.UNDISPATCHED,
                JobListenerLambda(10, cancelJob, listener, null),
                1
            )

            // Same default check as above, but bound to retryJob and nextJob, with 1 instead of 0.
            if (onAttempt !== RequestHandler.defaultConfig) RequestHandler.launchIn(
                scope,
                retryJob,
                TimedActionLambda(
                    onAttempt,
                    listener,
                    nextJob, null, 1
                )
            )

            // This mirrors the first settle: the marker gives onSuccess the nextJob duration and a
            // code-7 launch.
            val retryResult = if (onSuccess != null) {
                when (val result = RequestHandler.runWithTimeout(context, PagingState.Main)) {
                    TimeoutMarker.marker -> {
                        onSuccess.invoke(DurationMath(nextJob.durationMillis))
                        RequestHandler.drainUpdates(context)
                        RequestHandler.launchIn(
                            scope,
                            retryJob,
                            ListenerLambda(
                                listener, null, 7
                            )
                        )
                        return
                    }
                    is DelegatingHolder3 -> result.delegate
                    is DefaultSection -> null
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                RequestHandler.awaitFirstSettled(context, PagingState.Main)
            }

            // A job here is cancelled, code 5 is launched and onRetry gets its duration; otherwise
            // code 6 is launched and onFailure gets the earlier job's duration.
            if (retryResult != null) {
                retryResult.cancel()
                RequestHandler.launchIn(
                    scope,
                    retryJob,
                    ListenerLambda(
                        listener, null, 5
                    )
                )
                onRetry.invoke(DurationMath(retryResult.durationMillis))
            } else {
                RequestHandler.launchIn(
                    scope,
                    retryJob,
                    ListenerLambda(
                        listener, null, 6
                    )
                )
                onFailure.invoke(DurationMath(job.durationMillis))
            }
        }
}
