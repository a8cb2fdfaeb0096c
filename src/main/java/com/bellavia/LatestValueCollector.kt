package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4

class LatestValueCollector(private val source: EventCollector, private val transform: ValueTransform) {
    // Emits null first, then forwards the source through a collector that tracks the latest value.
    suspend fun collectWith(
        downstream: FlowCollector4,
    ) {

        val latest = Ref.ObjectRef<Any?>()
            // Cleared before the first emit so the collector never sees a stale value from a
            // previous collection.
            latest.element = null
            // Downstream always receives null before any source value, even when the source emits
            // nothing.
            downstream.emit(null)

            val collector = TransformingCollector(latest, transform, downstream)
            source.collect(collector)
        }

}
