@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import androidx.room.InvalidationTracker
import androidx.room.InvalidationTracker.Observer as InvalidationObserver
import androidx.room.InvalidationTracker.Observer as TableObserver
import java.lang.ref.WeakReference

/**
 * Forwards table invalidations to a weakly held delegate and unregisters
 * itself from the tracker once that delegate has been collected.
 */
class WeakTablesObserver(
    @JvmField val tracker: InvalidationTracker,
    delegate: TableObserver,
) : InvalidationObserver(delegate.tables) {

    /**
     * Held weakly so this wrapper does not keep the delegate alive.
     */
    @JvmField
    val delegateRef: WeakReference<TableObserver> = WeakReference(delegate)

    override fun onInvalidated(tables: Set<String>) {
        // Once the delegate is collected, this wrapper removes itself from the tracker instead of
        // forwarding.
        val observer = delegateRef.get() as InvalidationObserver?
        if (observer == null) {
            tracker.removeObserver(this)
            return
        }
        observer.onInvalidated(tables)
    }
}
