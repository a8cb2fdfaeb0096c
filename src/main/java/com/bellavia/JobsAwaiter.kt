package com.bellavia

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.suspendCancellableCoroutine

class JobsAwaiter(val jobs: Array<BaseDeferred>) {
    /**
     * Changed only through notCompletedCountUpdater, which needs a volatile Int field.
     */
    @Volatile
    private var `notCompletedCount$volatile`: Int = jobs.size

    suspend fun await(): Any {
        return suspendCancellableCoroutine { cont ->
            val handlers : Array<ChildHandler> = jobs.map { job ->
                (job as SuspendDeferred).start()
                ChildHandler(this, cont).also { childHandler ->
                    childHandler.handle = invokeOnCompletion(job, onCancelling = true, handler = childHandler)
                }
            }.toTypedArray<ChildHandler>()

            // One disposer is shared by all handlers, so the completion handles are released
            // together once.
            val disposer = DisposeHandler(handlers)
            handlers.forEach { it.disposer = disposer }
            // If completed or cancelled while handlers were being registered, dispose right away, since a
            // cancellation handler installed now would never run.
            if (cont.isCompleted) {
                disposer.dispose()
            } else {
                cont.invokeOnCancellation(disposer) // install disposer
            }
        }
    }

    companion object {
        // Looks up the counter field by its name
        @JvmField
        val notCompletedCountUpdater: AtomicIntegerFieldUpdater<JobsAwaiter> = AtomicIntegerFieldUpdater.newUpdater(
            JobsAwaiter::class.java, "notCompletedCount\$volatile")
    }
}
