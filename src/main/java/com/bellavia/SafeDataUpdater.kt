/*
 * Allows data to be changed only before initialization finishes. Each update is serialized by a
 * lock, which is released in finally even if the lambda or the write throws.
 */
package com.bellavia

import kotlin.jvm.internal.Ref

class SafeDataUpdater(val scope: AsyncLock, val initialized: Ref.BooleanRef, val dataRef: Ref.ObjectRef<Any?>, val updateScope: DataStoreWrapper) : DataInitializer {

    suspend fun updateData(update: OrderingSuspendLambda): Any? {
        scope.lock()
        try {
            val initialized = initialized.element
            if (initialized) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val current = dataRef.element
            val updated = update.invoke(current)
            // An update that returns an equal value skips the write; otherwise the value is
            // persisted before it is cached.
            if (updated != dataRef.element) {
                updateScope.writeData(updated, false)
                dataRef.element = updated
            }
            return dataRef.element
        } finally {
            scope.unlock(null)
        }
    }
}
