/*
 * Ties a listener to a lifecycle. If the lifecycle is already destroyed, the listener is cancelled
 * and cleanup runs at once; otherwise an observer is registered.
 */
package com.bellavia

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleStateObserver

class LifecycleObserverBinder(
    val lifecycle: LifecycleHandle,
    val minState: LifecycleState,
    val dispatchQueue: QueuedDispatcher,
    listener: ResultListener,
) {
    val observer = LifecycleStateObserver(2, this, listener)

    init {
        if (lifecycle.currentState() === LifecycleState.DESTROYED) {
            listener.cancel(null)
            this.removeObserver()
        } else {
            lifecycle.addObserver(observer)
        }
    }

    /**
     * Also runs from init when the lifecycle is already destroyed, where the observer was never
     * added. The queue is marked finished before drain is called.
     */
    fun removeObserver() {
        lifecycle.removeObserver(this.observer)
        val queue = this.dispatchQueue
        queue.finished = true
        queue.drain()
    }
}
