/*
 * Runs block while the holder's SharedSource is held for the calling coroutine's job. If it cannot
 * acquire within timeoutMillis it returns without running block; otherwise it releases afterwards
 * whether block completes or throws.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as AppCoroutineScope

class JobTimeoutRunner(
    val holder: ConnectionState,
    val timeoutMillis: Int,
    val block: suspend () -> Unit,
) {
    suspend fun start(scope: AppCoroutineScope) {
        val job = (scope.coroutineContext[JobKey.INSTANCE] ?: throw IllegalStateException("Internal error. coroutineScope should've created a job."))
        val source = holder.source as SharedSource

        if (!source.tryAcquire(timeoutMillis, job)) {
            return
        }

        try {
            block()
        } catch (throwable: Throwable) {
            source.releaseIfCurrent(job)
            throw throwable
        }
        source.releaseIfCurrent(job)
    }
}
