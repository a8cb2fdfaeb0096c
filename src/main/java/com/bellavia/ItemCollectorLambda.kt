/*
 * Suspending function object that collects the events of source, cast to EventSourceImpl, into the
 * snapshot list items through a StateListCollector. Indices 0 and 1 pass their own mode to the
 * collector, and any other index uses mode 2. The launch scope argument is not read.
 */
package com.bellavia

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope as LaunchScope

class ItemCollectorLambda(
    val source: EventSource,
    val items: SnapshotStateList<Any>,
    val index: Int
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(p1: LaunchScope) {
        when (index) {
            0 -> {
                val events = (source as EventSourceImpl).events
                events.collect(StateListCollector(items, 0))
            }
            1 -> {
                val events = (source as EventSourceImpl).events
                events.collect(StateListCollector(items, 1))
            }
            else -> {
                val events = (source as EventSourceImpl).events
                events.collect(StateListCollector(items, 2))
            }
        }
    }
}
