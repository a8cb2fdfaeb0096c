/*
 * Forwards local table invalidations to the tracker's remote service under its client id. Once the
 * tracker is closed, or while it has no service, nothing is sent.
 */
package com.bellavia

import android.os.RemoteException
import com.fullstory.FS

internal class TableInvalidationObserver(
    private val tracker: TableTracker,
    tables: Array<String>
) : InvalidationObserver(tables) {
    override fun onInvalidated(tables: Set<String>) {
        if (tracker.closed.get()) {
            return
        }
        try {
            // The service is read once, so the null check and the call use the same reference. A
            // RemoteException is logged, not rethrown.
            val info = tracker.service
            if (info != null) {
                info.broadcastInvalidation(tracker.clientId,
                    tables.toTypedArray())
            }
        } catch (ex: RemoteException) {
            FS.log_w("ROOM", "Cannot broadcast invalidation", ex)
        }
    }
}
