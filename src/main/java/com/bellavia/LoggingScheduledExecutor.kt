/*
 * A single-thread scheduled executor that names its threads with the given prefix and sends
 * rejected tasks to LoggingRejectedExecutionHandler. Each finished task and its throwable go to
 * loggingAfterExecute with the stored logger. close shuts the executor down and blocks until it
 * terminates.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.thread.loggingAfterExecute
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class LoggingScheduledExecutor(interarrivalSchedule: ThreadConfig, logger: InternalLogger, prefix: String) : ScheduledThreadPoolExecutor(
		1,
		NamedThreadFactory2(prefix),
		LoggingRejectedExecutionHandler(interarrivalSchedule, logger, prefix)
	), AutoCloseable {

    public override fun afterExecute(runnable: Runnable?, e: Throwable?) {
        super.afterExecute(runnable, e)
        loggingAfterExecute(runnable, e, this.logger)
    }

    override fun close() {
        if (this != ForkJoinPool.commonPool()) {
            var terminated = isTerminated
            if (!terminated) {
                shutdown()
                var interrupted: Boolean = false
                while (!terminated) {
                    try {
                        // Waits in one-day slices until termination. The first interrupt triggers
                        // shutdownNow, and waiting then continues.
                        terminated = awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (!interrupted) {
                    return
                }
                // Restores the interrupt flag that was swallowed while waiting.
                Thread.currentThread().interrupt()
            }
        }
    }

	val logger: InternalLogger = logger
}
