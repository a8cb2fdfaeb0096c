/*
 * Encodes and decodes a StreakCard as a structure of two required strings, title at index 0 and
 * description at index 1. serialize writes them in that order. deserialize accepts them in
 * whatever order the decoder reports and builds the card only once both have been seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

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
import kotlinx.serialization.internal.throwMissingFieldException
import com.bellavia.StreakCard as StreakCardDestination

// Serializer for ChipotleUBottomSheetDestination.StreakCard
object StreakCardSerializer : GeneratedSerializer<StreakCardDestination> {
    /**
     * Both elements are added as not optional, so input missing either one fails to decode.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination.StreakCard",
        this,
        2
    ).apply {
        addElement("title", false)
        addElement("description", false)
    }


    override fun serialize(encoder: Encoder, value: StreakCardDestination) {
        val compositeEncoder = encoder.beginStructure(this.descriptor)
        compositeEncoder.encodeStringElement(this.descriptor, 0, value.title)
        compositeEncoder.encodeStringElement(this.descriptor, 1, value.description)
        compositeEncoder.endStructure(this.descriptor)
    }

    override fun deserialize(decoder: Decoder): StreakCardDestination {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var title: String? = null
        var description: String? = null
        var readAllElements = true
        // n records which fields were seen as bits: 0x1 for title and 0x2 for description.
        var n = 0
        while (readAllElements) {
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> readAllElements = false
                0 -> {
                    title = beginStructure.decodeStringElement(descriptor, 0)
                    n = n or 0x1
                }
                1 -> {
                    description = beginStructure.decodeStringElement(descriptor, 1)
                    n = n or 0x2
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Example: input with only a title leaves n at 0x1, so the missing-field error names
        // description; the !! below is reached only with both bits set.
        if (n != 0x3) throwMissingFieldException(n, 0x3, descriptor)
        return StreakCardDestination(title!!, description!!)
    }

    /**
     * Element serializers in descriptor order, both String.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer(), String.serializer())
    }
}
