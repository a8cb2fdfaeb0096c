/*
 * Queues actions under lock; runPending sets completed, runs each queued action in order on the
 * caller's thread while holding the lock, then empties the list.
 */
package com.bellavia

import java.util.concurrent.Executor

class PendingActionQueue(@JvmField val executor: Executor, owner: QueueOwner) {
    @JvmField val lock = Any()
    @JvmField val pendingActions = ArrayList<() -> Unit>()
    @JvmField var completed = false

    fun runPending() {
        synchronized(lock) {
            completed = true
            pendingActions.forEach { it() }
            pendingActions.clear()
        }
    }
}
