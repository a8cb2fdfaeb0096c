/*
 * kotlinx.serialization serializer for HowExtrasWork with one required Int element, cardPosition.
 * Serializing writes that element at index 0. Deserializing reads elements until the decoder
 * reports the end, keeping the last value read, and passes a mask of the fields seen together with
 * the value to the HowExtrasWork constructor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object HowExtrasWorkSerializer : GeneratedSerializer<HowExtrasWork> {
    override val descriptor: SerialDescriptor

    init {
        // The 1 is the element count, matching the single addElement below, where false marks
        // cardPosition as required.
        val generated = PluginGeneratedSerialDescriptor(
            "com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination.HowExtrasWork",
            this,
            1
        )
        generated.addElement("cardPosition", false)
        descriptor = generated
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(Int.serializer())
    }

    public override fun serialize(encoder: Encoder, value: HowExtrasWork) {
        val descriptor = HowExtrasWorkSerializer.descriptor
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(descriptor, 0, value.cardPosition)
        structure.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): HowExtrasWork {
        val descriptor = HowExtrasWorkSerializer.descriptor
        val structure = decoder.beginStructure(descriptor)
        var reading = true
        var seen = 0
        var cardPosition = 0

        while (reading) {
            val index = structure.decodeElementIndex(descriptor)
            // -1 is the decoder's end-of-structure marker; any other index except 0 is an unknown
            // field and throws.
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                cardPosition = structure.decodeIntElement(descriptor, 0)
                // Bit 0 of seen records that cardPosition was read; if it never appears, seen
                // stays 0 and cardPosition stays 0.
                seen = 1
                continue
            }
            reading = false
        }

        structure.endStructure(descriptor)
        return HowExtrasWork(seen, cardPosition)
    }
}
