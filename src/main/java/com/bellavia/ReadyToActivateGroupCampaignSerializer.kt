/*
 * Writes and reads ReadyToActivateGroupCampaign as a three-element structure: groupName as a
 * string, activatedExtraId as a nullable long, and source through a lazily created serializer from
 * the class's childSerializers array. Reading loops over element indices until -1, recording which
 * elements were seen in a bit mask that goes to the constructor with the values.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.descriptors.SerialDescriptor

object ReadyToActivateGroupCampaignSerializer : GeneratedSerializer<ReadyToActivateGroupCampaign> {
    override fun serialize(encoder: Encoder, value: ReadyToActivateGroupCampaign) {
        encoder.beginStructure(descriptor).run {
            // Index 2 of childSerializers is a lazy; value creates the serializer for source on
            // first use.
            val lazies = ReadyToActivateGroupCampaign.childSerializers
            encodeStringElement(descriptor, 0, value.groupName)
            encodeNullableSerializableElement(descriptor, 1, LongSerializer, value.activatedExtraId)
            encodeSerializableElement(descriptor, 2, lazies[2].value, value.source)
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): ReadyToActivateGroupCampaign {
        var groupName: String? = null
        var id: Long? = null
        var source: ReadyToActivateSource? = null

        var shouldContinue = true
        // Bit 1 marks groupName, 2 activatedExtraId and 4 source; input with only groupName and
        // source gives 5.
        var bitMask = 0

        return decoder.beginStructure(descriptor).run {
            val lazies = ReadyToActivateGroupCampaign.childSerializers
            while (shouldContinue) {
                when (val index = readTag(descriptor)) {
                    0 -> { groupName = readString(descriptor, 0); bitMask = bitMask or 1 }
                    // The value read so far is passed in, so a repeated index gets the earlier
                    // value back.
                    1 -> { id = readGroup(descriptor, 1, LongSerializer, id) as Long?; bitMask = bitMask or 2 }
                    2 -> {
                        source = readMessage(descriptor, 2, lazies[2].value, source) as ReadyToActivateSource
                        bitMask = bitMask or 4
                    }
                    -1 -> shouldContinue = false
                    else -> throw UnknownFieldException(index)
                }
            }
            endStructure(descriptor)
            // Elements missing from the input reach the constructor as null, with their bits
            // unset.
            ReadyToActivateGroupCampaign(bitMask, groupName, id, source)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val lazies = ReadyToActivateGroupCampaign.childSerializers
        return arrayOf(
            StringSerializer,
            BuiltinSerializers.nullable(LongSerializer),
            lazies[2].value
        )
    }

    override val descriptor: SerialDescriptor = EnumMapping(
        "com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateDestination.ReadyToActivateGroupCampaign",
        this,
        3
    ).apply {
        addElement("groupName", false)
        addElement("activatedExtraId", false)
        addElement("source", false)
    }
}
