/*
 * Runs one of two invalidation actions over the tables held by source, passing the tracker a fresh
 * copy of the table array each time.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import java.util.Arrays

/** Kind 0 collects invalidations of the tables, kind 1 refreshes them once. */
class TableInvalidationCollector(
    val source: InvalidationObserverOwner,
    val kind: Int
) {
    suspend fun invoke(scope: CoroutineScope2) {
        when (kind) {
            0 -> {
                val tracker = (source.database as Database).invalidationTracker
                val tables = source.tables as Array<String>
                // collect suspends while the flow emits, so this branch of invoke returns only
                // when that collection ends.
                tracker.createFlow(Arrays.copyOf(tables, tables.size), false)
                    .collect(SwitchingCollector(source, 6))
            }
            else -> {
                val tracker = (source.database as Database).invalidationTracker
                val tables = source.tables as Array<String>
                val copy = Arrays.copyOf(tables, tables.size)

                // The presenter is refreshed only when refreshInvalidation returns true; otherwise
                // invoke ends without touching it.
                if (tracker.triggerTracker.refreshInvalidation(copy, tracker.onRefreshScheduled, tracker.onRefreshCompleted)) {
                    (source.presenter as PresenterHolder).refresh()
                }
            }
        }
    }
}
