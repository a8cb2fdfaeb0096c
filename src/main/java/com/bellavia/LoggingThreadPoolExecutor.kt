/*
 * Runs tasks one at a time on a single named worker thread fed by a bounded queue that holds up to
 * 1024 tasks, and reports each finished task to the internal logger. close gives a blocking
 * shutdown: it stops new work and then waits until every queued and running task has ended. The
 * file-level suppression lets this class call the logging library's internal loggingAfterExecute
 * helper.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.thread.loggingAfterExecute
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal class LoggingThreadPoolExecutor(
    private val logger: InternalLogger,
    executorName: String,
    config: ThreadConfig,
    timeProvider: AddressFormatter2,
) :
    ThreadPoolExecutor(
        1,
        1,
        keepAliveMillis,
        TimeUnit.MILLISECONDS,
        BoundedTaskQueue(
            logger,
            executorName,
            1024,
            QueueHooks.dropHandler,
            QueueSignals.limitHandler,
            config.policy,
            timeProvider
        ),
        NamedThreadFactory2(executorName)
    ),
    ManagedExecutor,
    AutoCloseable {
    /**
     * Calls the superclass hook first, then passes the task and any throwable reported by the pool
     * to the logger.
     */
    override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        super.afterExecute(runnable, e)
        loggingAfterExecute(runnable, e, logger)
    }

    override fun close() {
        if ((this as Any) === ForkJoinPool.commonPool()) {
            return
        }
        if (isTerminated) return
        shutdown()
        // Keep waiting after an interrupt, but force shutdown once and restore the flag afterwards.
        var interrupted = false
        while (!isTerminated) {
            try {
                // Waits in one-day slices; the loop checks isTerminated again, so a timeout only
                // starts another wait.
                this.awaitTermination(1L, TimeUnit.DAYS)
            } catch (e: InterruptedException) {
                if (!interrupted) {
                    // shutdownNow interrupts running tasks and drops queued ones; later interrupts
                    // are swallowed so the wait continues.
                    shutdownNow()
                    interrupted = true
                }
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }

    companion object {
        /**
         * Five seconds, or 5000 ms, kept in the companion so the superclass constructor call can
         * use it before the instance exists.
         */
        val keepAliveMillis = TimeUnit.SECONDS.toMillis(5)
    }
}
