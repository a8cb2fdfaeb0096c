/*
 * Encodes and decodes SummerOfExtrasActivateCard as a three-element structure: homeCardPosition as
 * Int, campaignId as Long and isActivated as Boolean. The element indices 0 to 2 must match across
 * the descriptor, childSerializers, serialize and deserialize. Decoding reads element indices
 * until -1. It stores each value it finds and sets one bit per field, and the constructor receives
 * that mask. Any other index throws UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState

object SummerOfExtrasActivateSerializer :
    GeneratedSerializer<SummerOfExtrasActivateCard> {
    override val descriptor: TypeMetadata =
        ArrayDequeState(
            serialName = "com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.SummerOfExtrasActivate",
            generatedSerializer = this,
            elementsCount = 3
        ).apply {
            // The false flag marks each element as not optional.
            addElement("homeCardPosition", false)
            addElement("campaignId", false)
            addElement("isActivated", false)
        }

    /**
     * The serializers follow descriptor order: index 0 Int, 1 Long, 2 Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            LongSerializer,
            BooleanSerializer,
        )

    override fun serialize(
        encoder: Encoder,
        value: SummerOfExtrasActivateCard
    ) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        output.encodeIntElement(descriptor, 0, value.homeCardPosition)
        output.encodeLongElement(descriptor, 1, value.campaignId)
        output.encodeBooleanElement(descriptor, 2, value.isActivated)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SummerOfExtrasActivateCard {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)

        // Bits 1, 2 and 4 record which elements were read. For example, reading only position and
        // isActivated gives 1 or 4 = 5.
        var bitMask = 0
        var isComplete = true

        // Placeholder values, used for any element that is absent from the input.
        var homeCardPosition = 0
        var campaignId = 0L
        var isActivated = false

        while (isComplete) {
            when (val idx = input.readTag(descriptor)) {
                -1 -> isComplete = false

                0 -> {
                    homeCardPosition = input.decodeIntElement(descriptor, 0)
                    bitMask = bitMask or 1
                }

                1 -> {
                    campaignId = input.readLong(descriptor, 1)
                    bitMask = bitMask or 2
                }

                2 -> {
                    isActivated = input.readBoolean(descriptor, 2)
                    bitMask = bitMask or 4
                }

                else -> throw UnknownFieldException(idx)
            }
        }

        input.endStructure(descriptor)

        // bitMask comes first, so the constructor learns which fields were actually present.
        return SummerOfExtrasActivateCard(
            bitMask,
            homeCardPosition,
            campaignId,
            isActivated
        )
    }
}
