/*
 * Base for flows that run their producer in a separate coroutine and hand values to the collector
 * through a channel. fuse merges a requested context, capacity and overflow with the flow's own
 * and asks the subclass, through create, for a new instance only when something changed. On
 * collect, produceImpl opens a channel in the collector's scope and starts a producer that runs
 * collectTo, and the collector drains it with emitAll.
 */
package com.bellavia

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.emitAll

// Abstract class for flows that are based on channels.
abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow,
) : FusibleFlow<T> {

    override fun fuse(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // In CoroutineContext plus, right-side elements replace left-side ones with the same key,
        // so this flow's own context wins.
        val newContext = context + this.context
        val newCapacity: Int
        val newOverflow: BufferOverflow
        // Only a suspending request is merged; any other overflow strategy replaces both capacity
        // and overflow with the requested ones.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // combine two suspensions into one, addressing overflow of capacity sum
            // (-3 marks an optional channel, -2 a buffered one)
            newCapacity = if (this.capacity == -3) {
                capacity
            } else if (capacity == -3) {
                this.capacity
            } else when {
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> {
                    // Buffers stack: 64 here plus 16 requested gives 80, while Int.MAX_VALUE plus
                    // 1 wraps negative and becomes Int.MAX_VALUE.
                    val sum = this.capacity + capacity
                    if (sum >= 0) sum else Int.MAX_VALUE // unlimited on overflow
                }
            }
            newOverflow = this.onBufferOverflow
        } else {
            newCapacity = capacity
            newOverflow = onBufferOverflow
        }
        if ((newContext == this.context) && newCapacity == this.capacity && newOverflow == this.onBufferOverflow)
            return this
        return create(newContext, newCapacity, newOverflow)
    }

    abstract suspend fun collectTo(scope: ProducerScope<T>)

    /**
     * Create a view of this channel flow with a different (but fused) context and capacity.
     */
    abstract fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    open fun dropChannelOperators(): Flow<T>? {
        return null
    }

    /**
     * emitAll consumes the channel and cancels it if collection fails, and coroutineScope keeps
     * collect from returning before the producer ends.
     */
    override suspend fun collect(collector: FlowCollector<T>) = coroutineScope<Unit> {
        collector.emitAll(produceImpl(this))
    }

    // debug toString
    override fun toString(): String {
        val props = ArrayList<String>(4)
        additionalToStringProps()?.let { props.add(it) }
        if (context !== EmptyCoroutineContext) props.add("context=$context")
        if (capacity != -3) props.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) props.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${props.joinToString(", ")}]"
    }

    open fun additionalToStringProps(): String? = null

    open fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        // an optional channel is produced as a buffered one
        val produceCapacity = if (capacity == -3) -2 else capacity
        // ATOMIC start means the producer is not cancelled before it begins running.
        val start = CoroutineStart.ATOMIC
        val block: suspend ProducerScope<T>.() -> Unit = { collectTo(this) }
        val channel = Channel<T>(produceCapacity, onBufferOverflow)
        val newContext = scope.newCoroutineContext(context)
        val coroutine = ProducerCoroutine(newContext, channel)
        // The coroutine is both the receiver of block, so collectTo sends into it, and its own
        // completion.
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

}
