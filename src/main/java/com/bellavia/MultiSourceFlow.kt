package com.bellavia

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.flow.Flow as DataFlow

/**
 * Flow whose collection is chosen by [kind]: it forwards a wrapped flow through a collector,
 * emits the elements of an iterable or array or a single value, runs a flow builder block,
 * or combines an array of flows.
 */
class MultiSourceFlow(
    val source: Any?,
    val kind: Int
) : DataFlow<Any?> {

    /**
     * Secondary constructor fixes kind 12, so the block is always run through the
     * SafeFlowCollector branch.
     */
    constructor(block: suspend FlowCollector2<Any?>.() -> Unit) : this(block, 12)

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        when (kind) {
            0 -> (source as UpstreamFlow).collect(ForwardingCollector(collector, 17))
            1 -> (source as SharedUpstreamFlow).collect(ForwardingCollector(collector, 21))
            2 -> (source as StateUpstreamFlow).collect(ForwardingCollector(collector, 28))
            3 -> (source as UpstreamFlow).collect(TransformingCollector(collector, 1))
            // Iterable and array sources emit each element in order; an empty source emits nothing
            // and completes.
            4 -> for (item in source as Iterable<*>) collector.emit(item)
            5 -> for (item in source as Array<*>) collector.emit(item)
            // Kind 6 emits the source itself once, even when it is null.
            6 -> collector.emit(source)
            7 -> (source as StateUpstreamFlow).collect(TransformingCollector(collector, 7))
            8 -> (source as EventUpstreamFlow).collect(TransformingCollector(collector, 23))
            9 -> (source as MultiSourceFlow).collect(TransformingCollector(collector, 24))
            10 -> (source as TransformedFlow).collect(TransformingCollector(collector, 28))
            11 -> (source as ObservableFlow).collect(RelayingCollector(collector, 8))
            12 -> {
                // The block runs against a collector bound to the current context, released afterwards
                val safeCollector = SafeFlowCollector(collector, coroutineContext)
                try {
                    // The source's type is erased at runtime, so this cast is unchecked; a wrong
                    // kind fails only when the block is invoked.
                    @Suppress("UNCHECKED_CAST")
                    (source as suspend FlowCollector2<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs even when the block throws or is cancelled, so the collector is
                    // released on every exit path.
                    safeCollector.releaseIntercepted()
                }
            }
            13 -> (source as SafeTransformedFlow).collect(RelayingCollector(collector, 28))
            else -> {
                // Every kind not listed above, including negatives, treats the source as an array
                // of flows to combine.
                @Suppress("UNCHECKED_CAST")
                val flows = source as Array<DataFlow<Any?>>
                FlowCombiner.combine(collector, FlowArrayFactory(flows, 2), CombineTransformLambda(3, 2, null), flows)
            }
        }
    }
}
