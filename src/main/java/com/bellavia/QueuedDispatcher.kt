/*
 * Coroutine dispatcher that hands blocks to the main immediate dispatcher, except when the caller
 * is already on the main thread and the DispatchQueue is paused and not finished; then blocks join
 * the queue's pending list and drainQueue is called. isDispatchNeeded checks the same conditions,
 * so paused work never runs inline.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class QueuedDispatcher : CachePolicy() {
    val queue: DispatchQueue = DispatchQueue(0)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val defaultDispatcher = Dispatchers.Default
        val immediate = Dispatchers.Main.immediate
        // Runnables are queued while paused, otherwise handed to the immediate dispatcher
        if (!immediate.isDispatchNeeded(context) && !queue.finished && queue.paused) {
            // A false from offer, meaning pending could not take the block, becomes an
            // IllegalStateException.
            if (!queue.pending.offer(block)) {
                throw IllegalStateException("cannot enqueue any more runnables")
            }
            queue.drainQueue()
            return
        }
        immediate.dispatch(context, TaskDispatcher(16, queue, block))
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        val defaultDispatcher = Dispatchers.Default
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        // Same as queue.paused && !queue.finished.
        return !(queue.finished || !queue.paused)
    }
}
