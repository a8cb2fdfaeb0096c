/*
 * Calls reset on the given ThrottledDensity from within a coroutine scope.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope

@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun CoroutineScope.invokeWorker(worker: ThrottledDensity) {
    worker.reset()
}
