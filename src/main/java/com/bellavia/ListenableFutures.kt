package com.bellavia

import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmField
val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

/**
 * Await the completion of a [ListenableFuture] without blocking a thread.
 *
 * This suspends coroutine until the [ListenableFuture] is complete.
 *
 * @param [worker] the worker tied to this future, used when the wait is cancelled
 *
 * @receiver [ListenableFuture]
 */
suspend fun <R> ListenableFuture<R>.await(worker: BaseListenableWorker): R? {
    // Local fast-path to avoid allocation if the future is done
    try {
        if (this.isDone) {
            // Interrupts during get are swallowed and get is retried, and the flag is restored in
            // finally so callers still see the interrupt.
            var interrupted = false
            try {
                while (true) {
                    try {
                        return this.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        // Rethrows the underlying failure instead of the ExecutionException wrapper; a null cause
        // throws NullPointerException instead.
        throw e.cause!!
    }

    return suspendCancellableCoroutine { continuation ->
        AwaitListener(this, continuation).also {
            this.addListener(it, DirectExecutor)
        }
        continuation.invokeOnCancellation {
            worker.onStopped()
        }
    }
}
