/*
 * A channel-backed flow with two modes picked by its constructor: one runs a producer block
 * against the channel, the other collects several flows at once into a single channel. create
 * keeps the mode when fusing operators supply a new context, capacity or overflow policy. In merge
 * mode produceImpl builds its own channel and producer coroutine, while block mode uses the base
 * ChannelFlow behaviour; collectTo does the actual work in both modes.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.bellavia

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.newCoroutineContext

@Suppress("UNCHECKED_CAST")
open class ScopedBlockFlow<T> : ChannelFlow<T> {
    // 0: runs a producer block, 1: merges the given flows
    val kind: Int
    /**
     * Holds the block when kind is 0 and the flow list when kind is 1; the unchecked casts below
     * rely on that pairing.
     */
    val source: Any

    constructor(
        source: Iterable<Flow<T>>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ) : super(context, capacity, onBufferOverflow) {
        this.kind = 1
        this.source = source
    }

    constructor(
        source: suspend ProducerScope<T>.() -> Unit,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ) : super(context, capacity, onBufferOverflow) {
        this.kind = 0
        this.source = source
    }

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        return when (kind) {
            0 -> ScopedBlockFlow(source as suspend ProducerScope<T>.() -> Unit, context, capacity, onBufferOverflow)
            else -> ScopedBlockFlow(source as Iterable<Flow<T>>, context, capacity, onBufferOverflow)
        }
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        return when (kind) {
            1 -> {
                // The block delegates to collectTo, so merging runs inside the producer coroutine.
                val block: suspend ProducerScope<T>.() -> Unit = { collectTo(this) }
                // The merge channel applies the requested overflow policy when full.
                val channel = Channel<T>(capacity, onBufferOverflow)
                val coroutineContext = scope.newCoroutineContext(context)
                val coroutine = ProducerCoroutine(coroutineContext, channel)
                // DEFAULT start schedules the producer right away; the coroutine itself serves as
                // the returned ReceiveChannel.
                CoroutineStart.DEFAULT.invoke(block, coroutine, coroutine)
                coroutine
            }

            else -> super.produceImpl(scope)
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> "block[$source] -> ${super.toString()}"
            else -> super.toString()
        }
    }

    override suspend fun collectTo(scope: ProducerScope<T>) {
        when (kind) {
            0 -> (source as suspend ProducerScope<T>.() -> Unit).invoke(scope)

            else -> {
                val collector = SendingCollector(scope)
                for (flow in source as Iterable<Flow<T>>) {
                    // Each flow is collected in its own child coroutine, so their values
                    // interleave; collectTo returns at once, and the producer completes only after
                    // all children finish.
                    scope.launch { flow.collect(collector) }
                }
            }
        }
    }
}
