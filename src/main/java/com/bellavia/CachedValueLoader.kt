/*
 * Reads the repository's current state, runs each queued update from the cache holder against a
 * shared scope that can replace the held value, then marks the value as cached and returns a state
 * with that value, its hash and the stored version.
 */
package com.bellavia

import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

public class CachedValueLoader(
    private val repository: DataStoreWrapper,
    private val cacheHolder: CacheHolder
) {
    public suspend fun invoke(): DataStoreState {
        val updateLock = Mutex()
        val cachedValueHolder = Ref.BooleanRef()
        val valueHolder = Ref.ObjectRef<Any?>()
        val valueOutput = DataStoreWrapper.readState(repository, true) as DataStoreState
        valueHolder.element = valueOutput.value
        val scope = CacheScope(updateLock, cachedValueHolder, valueHolder, repository)
        // Updates run one at a time in list order, each awaited before the next starts; a null
        // list means none run.
        val pendingUpdates = cacheHolder.pendingUpdates as List<*>?
        if (pendingUpdates != null) {
            for (pending in pendingUpdates) {
                val update = pending as suspend (CacheScope) -> Any?
                update(scope)
            }
        }
        // The queue is cleared after the loop so a later call does not run the same updates again.
        cacheHolder.pendingUpdates = null

        updateLock.lock()
        try {
            cachedValueHolder.element = true
        } finally {
            updateLock.unlock(null)
        }
        // The value left by the pending updates is what gets stored.
        val finalValue = valueHolder.element
        val hash = if (finalValue != null) finalValue.hashCode() else 0

        val versionStore = repository.versionStore()
        val currentVersion = versionStore.readVersion() as Number

        val state = DataStoreState(finalValue, hash, currentVersion.toInt())
        return state
    }
}
