/*
 * Runs `block` on `receiver` while holding the registry's mutex. It first registers a ScopeHolder
 * that pairs `priority` with the calling coroutine's Job. The holder is removed before the mutex
 * is released, and both steps run in `finally`.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.Job

class ScopedCollectLambda(
    val priority: AccessPriority,
    val registry: ScopeRegistry,
    val block: suspend (Any?) -> Any?,
    val receiver: Any?
) {

    suspend fun invoke(scope: CoroutineScope2): Any? {
        // The scope's context must contain a Job, or `!!` throws.
        val currentJob = scope.coroutineContext[Job.Key]!! as Job
        val holder = ScopeHolder(priority, currentJob)

        registry.apply { ScopeRegistry.register(this, holder) }
        val mutex = registry.mutex
        mutex.lock()
        try {
            try {
                return block(receiver)
            } finally {
                // Removal happens inside the lock, so the next waiter never sees this holder.
                removeScope(holder)
            }
        } finally {
            mutex.unlock(null)
        }
    }

    // Clears the registered holder only while it is still the current one
    private fun removeScope(holder: ScopeHolder) {
        val ref = registry.current
        // The loop continues only while the compare-and-set fails and `current` still refers to
        // `holder`. A different holder is left untouched.
        while (!ref.compareAndSet(holder, null) && ref.get() === holder) {
        }
    }
}
