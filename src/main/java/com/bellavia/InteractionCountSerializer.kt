/*
 * Converts InteractionCount to and from a structure with one required Int element named "value" at
 * index 0. serialize writes that element alone. deserialize reads element indices until the
 * decoder reports -1, takes index 0, rejects any other index, and then checks a seen-bit mask so
 * that a missing element fails. The descriptor is built once at object init and shared by both
 * directions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bellavia

import com.bellavia.domain.analytics.model.InteractionCount
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object InteractionCountSerializer : GeneratedSerializer<InteractionCount> {
    override val descriptor: SerialDescriptor
    init {
        val generatedDescriptor = PluginGeneratedSerialDescriptor("com.bellavia.domain.analytics.model.InteractionCount", this, 1)
        // false marks the element as not optional, which matches the missing-field check in
        // deserialize.
        generatedDescriptor.addElement("value", false)
        descriptor = generatedDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per element in index order, here Int.serializer() for index 0.
        return arrayOf(Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: InteractionCount) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.value)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): InteractionCount {
        var index: Int
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var decoding = true
        // Starts at 0; an input without the element fails after the loop.
        var value = 0
        var seen = 0
        while (decoding) {
            index = composite.decodeElementIndex(descriptor)
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index != -1) {
                if (index == 0) {
                    // If "value" appears twice, the later read wins; the mask only records
                    // presence.
                    value = composite.decodeIntElement(descriptor, 0)
                    // Bit 0 records that element 0 was read; the mask is checked after the loop.
                    seen = seen or 0x1
                } else {
                    // Any index other than 0 is an element this descriptor does not declare.
                    throw UnknownFieldException(index)
                }
            } else {
                decoding = false
            }
        }
        // Reached only when the loop ends normally; an unknown index throws before this point.
        composite.endStructure(descriptor)
        // A missing "value" fails as a missing field instead of defaulting to 0.
        if ((seen and 0x1) != 0x1) throwMissingFieldException(seen, 0x1, descriptor)
        return InteractionCount(value)
    }
}
