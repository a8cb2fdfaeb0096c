package com.bellavia

import androidx.work.CoroutineWorker

class WorkerTaskLambda(
    val worker: CoroutineWorker,
    val variant: Int,
) {
    // Variant 0 is the default foreground-info body, which is not implemented; other variants run the worker
    suspend fun run(): Any? = when (variant) {
        // Callers must not pick variant 0, because it always throws instead of running the worker.
        0 -> throw IllegalStateException("Not implemented")
        else -> worker.doWork()
    }
}
