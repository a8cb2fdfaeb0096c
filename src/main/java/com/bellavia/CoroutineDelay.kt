/*
 * Suspends for a Duration measured against System.currentTimeMillis, using kotlinx delays no
 * longer than 30 seconds each.
 */
package com.bellavia

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

object CoroutineDelay {
    val defaultTimeout: Long = 30.seconds.inWholeMilliseconds

    suspend fun delay(timeout: Duration) {
        // Waits against wall-clock time, in steps of at most defaultTimeout milliseconds.
        if (timeout.isInfinite() || timeout <= Duration.ZERO) return

        val startTime = System.currentTimeMillis()
        var remaining = timeout.inWholeMilliseconds - (System.currentTimeMillis() - startTime)
        while (remaining > 0) {
            // Example: a 75 s timeout waits 30 s, 30 s, then about 15 s. Each remainder is
            // recomputed from the clock, so any overshoot in one step is subtracted from the next.
            val delayDuration = remaining.coerceAtMost(defaultTimeout)
            kotlinx.coroutines.delay(delayDuration.milliseconds)
            remaining = timeout.inWholeMilliseconds - (System.currentTimeMillis() - startTime)
        }
    }
}
