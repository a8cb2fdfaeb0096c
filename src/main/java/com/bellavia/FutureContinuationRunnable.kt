package com.bellavia

import com.google.common.util.concurrent.Uninterruptibles

import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CancellableContinuation

/**
 * [Runnable] that hands the outcome of a completed [FutureHolder] to a [CancellableContinuation].
 *
 * If the future was cancelled, the continuation is cancelled. Otherwise the future's value is
 * resumed as a success; if reading it throws an [ExecutionException], the cause is wrapped in
 * [Result.failure] and forwarded.
 *
 * @param future the future whose completion is observed
 * @param continuation the continuation waiting for the completion of
 * [future]
 */
class FutureContinuationRunnable(
    val future: FutureHolder,
    val continuation: CancellableContinuation<Any?>
) : Runnable {

    /**
     * Resolves the continuation from the state and result of [future].
     */
    override fun run() {
        // A cancelled future must not be read, since reading it would throw instead of yielding a
        // value.
        if (future.isCancelled()) {
            continuation.cancel(null)
        } else try {
            // The future is read without being interrupted, so a thread interrupt cannot turn a
            // completed result into a failure.
            continuation.resumeWith(Result.success(Uninterruptibles.getUninterruptibly(future)))
        } catch (exception: ExecutionException) {
            // The continuation receives the original cause rather than the ExecutionException
            // wrapper; a missing cause throws here.
            continuation.resumeWith(Result.failure(exception.cause!!))
        }
    }
}
