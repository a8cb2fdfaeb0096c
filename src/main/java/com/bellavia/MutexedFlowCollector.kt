/*
 * Wraps an ActionRunner so that each withLock call first waits until the shared MultiRoleHolder is
 * enabled, then delegates. Waiting callers are parked as continuations in the holder's payload
 * list under its owner lock.
 */
package com.bellavia

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

public class MutexedFlowCollector(
    @JvmField public val delegate: ActionRunner
): ActionRunner {
    @JvmField
    public val mutex: MultiRoleHolder = MultiRoleHolder(7)

    override suspend fun withLock(action: (Any?) -> Any?): Any? {
        val isPublished = synchronized(mutex.owner) { !mutex.enabled }
        if (isPublished) {
            // Wait until the holder is opened; the waiter is dropped again on cancellation
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(mutex.owner) {
                    // The flag is checked again under the lock, so a waiter is not queued after
                    // the holder has already been enabled.
                    if (mutex.enabled) {
                        cont.resume(Unit)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        (mutex.payload as ArrayList<Any?>).add(cont)
                    }
                }
                cont.invokeOnCancellation(DispatchLambda(12, mutex, cont))
            }
        }

        // Every call, whether it waited or not, ends up here.
        return delegate.withLock(action)
    }
}
