package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2

/**
 * Describes a single Int element, cardPosition, at index 0.
 */
public object HowExtrasWorkSerializer : StructSerializer<HowExtrasWork> {
    private val descriptor: TypeMetadata

    init {
        val generated = ArrayDequeState(
            "com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasDestination.HowExtrasWork",
            this,
            1
        )
        generated.addElement("cardPosition", false)
        descriptor = generated
    }

    public override fun childSerializers(): Array<KSerializer2<*>> {
        // The order must match the element indices, so cardPosition stays first.
        return arrayOf<KSerializer2<*>>(IntValueSerializer.INSTANCE)
    }

    public override fun getDescriptor(): TypeMetadata {
        return descriptor
    }

    public override fun serialize(encoder: ValueEncoder, value: HowExtrasWork) {
        val descriptor = HowExtrasWorkSerializer.descriptor
        val structure = encoder.beginStructure(descriptor)
        structure.encodeIntElement(0, value.cardPosition, descriptor)
        structure.endStructure(descriptor)
    }

    public override fun deserialize(decoder: ValueDecoder): HowExtrasWork {
        val descriptor = HowExtrasWorkSerializer.descriptor
        val structure = decoder.beginStructure(descriptor)
        var reading = true
        var seen = 0
        var cardPosition = 0

        while (reading) {
            // Reads until -1 marks the end of the structure. Any index other than 0 throws
            // UnknownIndexException.
            val index = structure.decodeElementIndex(descriptor)
            if (index != -1) {
                if (index != 0) {
                    throw UnknownIndexException(index)
                }
                cardPosition = structure.decodeIntElement(descriptor, 0)
                seen = 1
                continue
            }
            reading = false
        }

        structure.endStructure(descriptor)
        // seen is 1 only if cardPosition was read. Otherwise cardPosition stays 0 and seen is 0.
        return HowExtrasWork(seen, cardPosition)
    }
}
