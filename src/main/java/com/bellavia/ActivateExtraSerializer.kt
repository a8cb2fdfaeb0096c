/*
 * Encodes and decodes ActivateExtra as a two-element structure: an Int homeCardPosition at index 0
 * and a String itemId at index 1. serialize writes both elements in index order between
 * beginStructure and endStructure. deserialize reads element indices until -1, stores each value
 * and sets a bit for it in seen0. It then passes that mask and the values to the ActivateExtra
 * constructor. Both directions share the one descriptor, so its element order fixes the indices
 * they use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState

public object ActivateExtraSerializer: KSerializer<ActivateExtra> {
    /**
     * Elements are added in index order, and false marks neither of them as optional.
     */
    public override val descriptor: TypeMetadata = ArrayDequeState("com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.ActivateExtra", this, 2).apply {
        addElement("homeCardPosition", false)
        addElement("itemId", false)
    }

    /**
     * This array's order must match the element indices: the Int serializer for 0 and the String
     * serializer for 1.
     */
    public override fun childSerializers(): Array<KSerializer2<*>> {
        return arrayOf(IntSerializer.instance, StringSerializer2.instance)
    }

    public override fun serialize(encoder: Encoder, value: ActivateExtra) {
        val descriptor: TypeMetadata = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.homeCardPosition)
        output.encodeStringElement(descriptor, 1, value.itemId)
        output.endStructure(descriptor)
    }

    public override fun deserialize(decoder: Decoder): ActivateExtra {
        val descriptor: TypeMetadata = descriptor
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var isFull: Boolean = true
        // Bit 1 records homeCardPosition and bit 2 records itemId, so reading both fields gives 3.
        var seen0: Int = 0
        var homeCardPosition: Int = 0
        var itemId: String? = null
        while (isFull) {
            val index: Int = input.readTag(descriptor)
            if (index == -1) {
                isFull = false
            } else if (index == 0) {
                homeCardPosition = input.decodeIntElement(descriptor, 0)
                seen0 = seen0 or 1
            } else if (index == 1) {
                itemId = input.readString(descriptor, 1)
                seen0 = seen0 or 2
            } else {
                // Any index other than -1, 0 or 1 aborts decoding.
                throw UnknownFieldException(index)
            }
        }
        input.skipUnknown(descriptor)
        // If itemId never arrived it is still null here; for example, reading only the position
        // passes mask 1 and a null itemId.
        return ActivateExtra(seen0, homeCardPosition, itemId)
    }
}
