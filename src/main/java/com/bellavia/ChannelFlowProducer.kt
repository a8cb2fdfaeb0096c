/*
 * Base for channel flows whose subclasses emit through collectFlow. collect first tries to run
 * collectFlow in the caller's own coroutine and only falls back to the superclass path when that
 * is not possible. collectTo wraps a producer scope in a ScopeSendingCollector, so the same
 * collectFlow also serves the channel-based path.
 */
package com.bellavia

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal abstract class ChannelFlowProducer<T>(
    capacity: Int,
    bufferOverflow: BufferOverflow,
    val channel: Flow<T>,
    context: CoroutineContext
) : ChannelFlow<T>(context, capacity, bufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // -3: no channel was requested, so collect in place when the contexts allow it
        if (capacity == -3) {
            val parentContext = coroutineContext
            // A plain context sum is enough unless the context holds a
            // CopyableThreadContextElement, which needs the merge.
            val newContext = if (!context.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }) parentContext + context
            else parentContext.mergeContexts(context, false)
            // The merged context equals the caller's, so no context switch is needed.
            if (newContext == parentContext) return collectFlow(collector)
            // Same dispatcher but other elements differ: the context is switched without
            // redispatching, and the collector is wrapped unless it is already one of the two
            // known collector types.
            if (newContext[ContinuationInterceptor] == parentContext[ContinuationInterceptor]) {
                val targetCollector = if (collector is ScopeSendingCollector || collector is NoOpCollector) collector
                else MultiModeFlowCollector(collector, parentContext)
                return withContextUndispatched(newContext, targetCollector, ThreadContext.threadContextElements(newContext)) {
                    collectFlow(it)
                }
            }
        }
        // generic implementation
        return super.collect(collector)
    }

    /**
     * Emissions from collectFlow are sent into the producer scope.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        collectFlow(ScopeSendingCollector(scope))

    abstract suspend fun collectFlow(collector: FlowCollector<T>)

    override fun toString(): String = "$channel -> ${super.toString()}"
}
