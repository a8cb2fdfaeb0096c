/*
 * Converts Announcement2 to and from a two-element structure: homeCardPosition as an Int at index
 * 0 and id as a nullable String at index 1. The descriptor is built once in init and every method
 * reuses it, so the indices in childSerializers, serialize and deserialize must follow the
 * addElement order. Decoding accepts elements in whatever order the decoder reports them and hands
 * the constructor a bitmask of the ones it saw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState

object AnnouncementCardSerializer : ElementSerializer<Announcement2> {
    private val descriptor: TypeMetadata

    init {
        val metadata = ArrayDequeState(
            "com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.Announcement",
            this,
            2
        )
        // The false argument marks each element as not optional. Indices follow call order, so
        // this element is 0 and id is 1.
        metadata.addElement("homeCardPosition", false)
        metadata.addElement("id", false)

        descriptor = metadata
    }

    override fun childSerializers(): Array<KSerializer2<*>> {
        return arrayOf(
            IntSerializer.instance,
            FlowWrapperKt.unwrapIfReady(StringSerializer2.instance)
        )
    }

    override fun metadata(): TypeMetadata {
        return descriptor
    }

    override fun serialize(encoder: StructureEncoder, value: Announcement2) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeIntElement(0, value.homeCardPosition, descriptor)
        beginStructure.encodeNullableElement(
            descriptor,
            1,
            StringSerializer2.instance,
            value.id
        )
        beginStructure.endStructure(descriptor)
    }

    override fun deserialize(decoder: StructureDecoder): Announcement2 {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)

        // These defaults stay in place for any element the input never supplies.
        var position = 0
        var id: String? = null
        var decodeDone = true
        var bitMask = 0

        // Loops until decodeElementIndex returns -1. Any index other than 0, 1 or -1 throws
        // UnknownFieldException.
        while (decodeDone) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> decodeDone = false
                0 -> {
                    position = beginStructure.decodeIntElement(descriptor, 0)
                    // Bit 1 marks position as read and bit 2 marks id. Input holding only id
                    // therefore yields mask 2, with position still 0.
                    bitMask = bitMask or 1
                }
                1 -> {
                    // The id read so far is passed as the previous value for this element.
                    id = beginStructure.decodeNullableElement(
                        descriptor,
                        1,
                        StringSerializer2.instance,
                        id
                    ) as String?
                    bitMask = bitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        beginStructure.endStructure(descriptor)

        return Announcement2(bitMask, position, id)
    }
}
