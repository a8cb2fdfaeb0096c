/*
 * Runs a block inside a scope only after registering the scope's job and awaiting the registry's
 * awaiter, then clears its entry and releases the awaiter however the block ends.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

private class ResourceScopeLambda(
    private val owner: KeyboardInputMode,
    private val registry: ScopeRegistry,
    private val block: suspend () -> Any?
) : suspend (CoroutineScope2) -> Any? {

    override suspend fun invoke(scope: CoroutineScope2): Any? {
        // Throws if the scope context has no CoroutineJobKey element.
        val job = scope.coroutineContext[CoroutineJobKey]!!
        val holder = RegistryEntry(owner, job)
        registry.register(holder)
        val awaiter = registry.awaiter
        awaiter.await()
        try {
            try {
                return block()
            } finally {
                // Clears the current entry only while it is still this one.
                registry.currentEntry.compareAndSet(holder, null)
            }
        } finally {
            awaiter.release(null)
        }
    }
}
