/*
 * Wraps a two-argument function reference named createSegment, owned by ChannelSegmentFactory,
 * whose invoke builds a new SegmentNode from a numeric id and an existing segment.
 */
package com.bellavia

import kotlin.jvm.internal.FunctionReferenceImpl

class CreateSegmentReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any? {
        // Any Number is accepted and toLong keeps its integer part, so 3.7 becomes 3.
        val longValue = (o as Number).toLong()
        val segment = o1 as SegmentNode
        val placeholder = ChannelSegmentFactory.placeholderSegment
        // The given segment must have a channel, or this throws before any node is built.
        val channel = segment.channel!!
        return SegmentNode(longValue, segment, channel, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = CreateSegmentReference(
            2,
            ChannelSegmentFactory::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
            1
        )
    }
}
