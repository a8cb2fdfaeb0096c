/*
 * Converts RewardsExchange to and from a two-element structure: homeCardPosition as an Int at
 * index 0 and itemId as a String at index 1, described by the descriptor built once in init.
 * serialize writes both elements in index order. deserialize reads indices until -1 and passes a
 * bit mask of the elements it read to the constructor.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.KSerializer as ValueSerializer

object RewardsExchangeSerializer : GeneratedValueSerializer<RewardsExchange> {

    override val descriptor: StructDescriptor

    init {
        descriptor = EnumMapping("com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.RewardsExchange", this, 2)
            .apply {
                addElement("homeCardPosition", false)
                addElement("itemId", false)
            }
    }

    override fun childSerializers(): Array<ValueSerializer<*>> {
        // Order must match the element indices: Int for 0, String for 1.
        return arrayOf(IntValueSerializer, StringSerializer2)
    }

    override fun serialize(encoder: ValueEncoder, value: RewardsExchange) {

        val output = encoder.beginStructure(descriptor)

        output.encodeIntElement(descriptor, 0, value.homeCardPosition)
        output.encodeStringElement(descriptor, 1, value.itemId)

        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): RewardsExchange {

        var flag = true;
        var position: Int = 0

        var index = 0; var seen = 0
        var itemId: String? = null

        val input = decoder.beginStructure(descriptor)

        while (flag) {
            index = input.decodeElementIndex(descriptor)
            // Any index other than -1, 0 or 1 throws UnknownElementException and stops decoding.
            when (index) {
                -1 -> flag = false
                0 -> {
                    position = input.decodeIntElement(descriptor, 0)
                    // Bit 1 marks position and bit 2 marks itemId. If both are read, seen is 3; if
                    // only itemId is read, it is 2.
                    seen = seen or 1
                }
                1 -> {
                    val id = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                    itemId = id
                }
                else -> throw UnknownElementException(index)
            }
        }

        input.endStructure(descriptor)

        // Elements that were never read reach the constructor as 0 and null. seen records which
        // ones were actually decoded.
        return RewardsExchange(seen, position, itemId)
    }
}
