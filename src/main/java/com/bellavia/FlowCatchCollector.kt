/*
 * Wraps upstream in a ContextCollector for the current coroutine context and runs block on it. If
 * upstream is another FlowCatchCollector, it then repeats on that one. emit forwards values
 * unchanged.
 */
package com.bellavia

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class FlowCatchCollector(
    val upstream: FlowCollector2<Any?>,
    val block: CollectorBlock
) : FlowCollector2<Any?> {

    suspend fun collectWithCatch() {
        val wrapper = ContextCollector(upstream, coroutineContext)
        try {
            block(wrapper)
        } finally {
            // This runs even if block throws, and the exception then propagates, so the chained
            // step below is skipped.
            wrapper.releaseIntercepted()
        }
        // A chained FlowCatchCollector continues the collection in turn
        if (upstream is FlowCatchCollector) {
            upstream.collectWithCatch()
        }
    }

    override suspend fun emit(value: Any?) { upstream.emit(value) }
}
