package com.bellavia

import kotlin.jvm.internal.Ref

/**
 * Thread-safe listener list with snapshot iteration.
 *
 * Bits 27-30 of [generation] count resets, the lower 27 bits count subscriptions since the last reset.
 */
class CallbackDispatcher2 {

    @JvmField
    var failure: Throwable? = null

    @JvmField
    val lock = Object()

    @JvmField
    val generation = AtomicCounter(0)

    @JvmField
    var listeners = ListenerList()

    @JvmField
    var pendingListeners = ListenerList()

    /**
     * Subscribe a listener. Returns a subscription that can be cancelled.
     * The first subscriber after a reset runs [default]; if it throws, every listener gets the error.
     */
    fun subscribe(listener: ResultCallback2, default: (() -> Unit)?): Subscription2 {
        val generationRef = Ref.IntRef()
        generationRef.element = -1

        val shouldTrigger: Boolean
        synchronized(lock) {
            val terminalError = failure
            if (terminalError != null) {
                listener.error(terminalError)
                return SubscriptionSingletons.NONE
            }
            val gen = generation.incrementAndGet()
            // The count is 1 only for the first subscription after a reset, so default runs at
            // most once per generation.
            shouldTrigger = (gen and 0x7FFFFFF) == 1
            // Keeps the reset counter of this subscription so that ListenerRemoval can tell
            // whether a reset came in between.
            generationRef.element = (gen ushr 27) and 0xF
            listeners.add(listener)
        }

        if (shouldTrigger && default != null) {
            try {
                // Runs outside the lock, so a slow or re-entrant default does not block other
                // subscribers.
                default()
            } catch (t: Throwable) {
                synchronized(lock) {
                    // Only the first failure is recorded, and later subscribers get it straight
                    // away from subscribe.
                    if (failure == null) {
                        failure = t
                        val current = listeners
                        val elements = current.elements
                        val size = current.size
                        for (index in 0 until size) {
                            (elements[index] as ResultCallback2).error(t)
                        }
                        listeners.clear()
                        // Start a new generation: bump the reset counter and zero the subscription count.
                        var value: Int
                        do {
                            value = generation.get()
                        } while (!generation.compareAndSet(value, ((((value ushr 27) and 0xF) + 1) and 0xF) shl 27))
                    }
                }
            }
        }

        return DisposableSubscription(ListenerRemoval(listener, this, generationRef, 1))
    }

    /**
     * Swaps in the pending list, hands every listener of the old list to [callback] and clears it.
     */
    fun drainListeners(callback: (Any?) -> Unit) {
        synchronized(lock) {
            val active = listeners
            // New subscribers go to the empty spare list while the old list is drained.
            listeners = pendingListeners
            pendingListeners = active
            // Start a new generation: bump the reset counter and zero the subscription count.
            var value: Int
            do {
                value = generation.get()
            } while (!generation.compareAndSet(value, ((((value ushr 27) and 0xF) + 1) and 0xF) shl 27))

            val size = active.size
            for (i in 0 until size) {
                // The callback runs while the lock is held, so it must not wait on another thread
                // that needs this lock.
                callback(active.get(i))
            }
            active.clear()
        }
    }
}
