/*
 * Collects the owner's source, which must be a MappedFlow, through an EventCollector built with an
 * AppStateLambda transform. Items go to the caller's collector through a ChunkedSource, which
 * shares an int reference that starts at Integer.MIN_VALUE.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

class CollectSuspendLambda(val owner: CoroutineContext2) : suspend (FlowCollector2) -> Unit {
    override suspend fun invoke(collector: FlowCollector2) {
        val ref = Ref.IntRef()
        ref.element = Integer.MIN_VALUE
        val upstream = owner.source as MappedFlow
        val transform = AppStateLambda(2, 3, null)
        val flow = EventCollector(upstream, 3, transform)
        val downstream = ChunkedSource(collector, ref)
        flow.collect(downstream)
    }
}
