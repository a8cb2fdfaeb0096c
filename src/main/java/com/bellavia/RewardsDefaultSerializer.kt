/*
 * Serializes the RewardsDefault home card destination as two required ints: homeCardPosition at
 * index 0 and points at index 1. The descriptor, childSerializers, serialize and deserialize must
 * all keep that index order. Decoding accepts elements in any order and records which ones arrived
 * in a bit mask, which it passes to the constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState
import kotlinx.serialization.internal.GeneratedSerializer

object RewardsDefaultSerializer : GeneratedSerializer<RewardsDefault> {
    /**
     * The element count of 2 must match the addElement calls, and false marks each element as not
     * optional.
     */
    override val descriptor: SerialDescriptor = ArrayDequeState("com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.RewardsDefault", this, 2).apply {
        addElement("homeCardPosition", false)
        addElement("points", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer)

    override fun deserialize(decoder: Decoder): RewardsDefault {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // bit mask of the fields that were decoded
        var seen = 0
        // Fields that are missing from the input stay 0 and are passed to the constructor together
        // with the seen mask.
        var homeCardPosition = 0
        var points = 0

        var loop = true
        while (loop) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    homeCardPosition = composite.decodeIntElement(descriptor, 0)
                    // Bit 1 marks homeCardPosition and bit 2 marks points, so when both are
                    // present the mask is 3.
                    seen = seen or 1
                }
                1 -> {
                    points = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        return RewardsDefault(seen, homeCardPosition, points)
    }

    override fun serialize(encoder: Encoder, value: RewardsDefault) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        composite.encodeIntElement(descriptor, 0, value.homeCardPosition)
        composite.encodeIntElement(descriptor, 1, value.points)

        composite.endStructure(descriptor)
    }
}
