package com.bellavia

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the coroutine is cancelled.
 */
suspend fun awaitIndefinitely(): Nothing = suspendCancellableCoroutine { }

/**
 * Delays coroutine for a given time without blocking a thread and resumes it after a specified time.
 * If given time is less than or equal to zero, it does not delay.
 * With [Long.MAX_VALUE] it stays suspended until cancelled.
 *
 * This function is cancellable.
 * Resuming is scheduled by the [DelayContext] of the coroutine's context.
 */
suspend fun delay(l: Long) {
    if (l <= 0) return // don't delay
    suspendCancellableCoroutine<Unit> { c ->
        if (l < Long.MAX_VALUE) {
            // For Long.MAX_VALUE no resume is scheduled, so only cancellation ends the wait.
            c.context.delay.scheduleResume(l, c)
        }
    }
}

val CoroutineContext.delay: DelayContext
    get() = get(ContinuationInterceptor) as? DelayContext ?: DefaultDelay

/**
 * Positive durations get 999_999 ns added, so 1 ns becomes 1_000_000. Zero or negative gives 0.
 */
internal fun Duration.toDurationNanos(): Long =
    if (isPositive()) (this + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeNanoseconds else 0L
