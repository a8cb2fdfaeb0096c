/*
 * Reads and writes AddItemDestination through kotlinx.serialization as a structure of three
 * indexed elements: 0 is homeCardPosition (an Int), 1 is cmgItemId (a String) and 2 is imageUrl (a
 * nullable String). The descriptor, childSerializers, serialize and deserialize must all use the
 * same indices and order. When reading, a bit mask records which elements arrived, and that mask
 * goes to the constructor together with the values.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer as KSerializer2

object AddItemSerializer : KSerializer2<AddItemDestination> {

    /**
     * The serial name and the element names belong to the serialized form. The false flag marks
     * none of the three elements as optional.
     */
    override val descriptor: TypeMetadata = MetadataFactory(
        "com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.AddItem", this, 3
    ).apply {
        addElement("homeCardPosition", false)
        addElement("cmgItemId", false)
        addElement("imageUrl", false)
    }

    /**
     * The array order must match the element indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<ElementSerializer<*>> {
        val stringSerializer = StringSerializer2
        val nullableString = SerializerBuiltins.nullable(stringSerializer)
        return arrayOf(IntSerializer2, stringSerializer, nullableString)
    }

    override fun serialize(encoder: Encoder, value: AddItemDestination) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(desc, 0, value.homeCardPosition)
        output.encodeStringElement(desc, 1, value.cmgItemId)
        output.encodeNullableSerializableElement(desc, 2, StringSerializer2, value.imageUrl)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): AddItemDestination {
        var flag = true
        var mask = 0
        var homeCardPosition = 0
        var cmgItemId: String? = null
        var imageUrl: String? = null
        val desc = descriptor
        val input = decoder.beginStructure(desc)

        while (flag) {
            // The index -1 means no elements are left. Elements may arrive in any order, and an
            // index above 2 throws UnknownFieldException.
            val index = input.decodeElementIndex(desc)
            if (index == -1) {
                flag = false
            } else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        throw UnknownFieldException(index)
                    }
                    // The value decoded so far is passed in as the previous value for this
                    // element.
                    imageUrl = input.decodeNullableSerializableElement(desc, 2, StringSerializer2, imageUrl) as String?
                    mask = mask.toInt() or 4
                } else {
                    cmgItemId = input.decodeStringElement(desc, 1)
                    mask = mask.toInt() or 2
                }
            } else {
                homeCardPosition = input.decodeIntElement(desc, 0)
                mask = mask.toInt() or 1
            }
        }
        input.endStructure(desc)
        // Each element sets its own bit: 1, 2 or 4. For example, input holding only
        // homeCardPosition and cmgItemId gives mask 3, and imageUrl stays null.
        return AddItemDestination(mask.toInt(), homeCardPosition, cmgItemId, imageUrl)
    }
}
