/*
 * Channel-based flow whose collection runs ScopedChannelBlock inside coroutineScope. Because of
 * that, collectFlow returns only after the block and any coroutines it starts have finished.
 * create rebuilds the flow with a new context, capacity and overflow policy but keeps the same
 * block and channel.
 */
package com.bellavia

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.coroutineScope

class ScopedChannelFlow<T>(
    val block: Function3<*, *, *, *>,
    channel: FlowSource,
    context: CoroutineContext,
    i: Int,
    wp: BufferPolicy,
) : ChannelFlowBase<T>(i, wp, channel, context) {
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferPolicy,
    ): ChannelFlowProducer<T> {
        val ch = this.channel
        return ScopedChannelFlow(this.block, ch, context, capacity, onBufferOverflow)
    }

    override suspend fun collectFlow(hy: FlowCollector2) {
        coroutineScope(ScopedChannelBlock(this, hy, null))
    }
}
