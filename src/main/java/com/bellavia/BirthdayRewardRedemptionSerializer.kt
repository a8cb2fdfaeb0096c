/*
 * Converts a BirthdayRewardRedemption to and from a kotlinx.serialization structure that holds one
 * string element, rewardId, at index 0. serialize writes that element between beginStructure and
 * endStructure. deserialize reads element indices until the decoder returns -1, then requires that
 * rewardId was seen.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.KSerializer as ValueSerializer

object BirthdayRewardRedemptionSerializer : StructureSerializer<BirthdayRewardRedemption>{
    override val descriptor: TypeMetadata =
        EnumMapping("com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardDestination.BirthdayRewardRedemption",this,1).apply {
        // false marks rewardId as not optional, which matches the requireNotNull check in
        // deserialize.
        addElement("rewardId",false)
    }

    override fun childSerializers(): Array<ValueSerializer<*>> = arrayOf(StringValueSerializer)

    override fun serialize(encoder: ValueEncoder, value: BirthdayRewardRedemption) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor,0,value.rewardId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): BirthdayRewardRedemption {
        val composite = decoder.beginStructure(descriptor)
        var rewardId: String? = null
        // bit mask of the elements that were present in the input
        var seenElements = 0
        var decodeDone = false
        while (!decodeDone){
            // If index 0 repeats, each read overwrites rewardId and the last one wins; any index
            // other than 0 or -1 throws.
            when(val index = composite.decodeElementIndex(descriptor)){
                0->{
                    rewardId = composite.decodeStringElement(descriptor,0)
                    seenElements = 1
                }
                -1->{
                    decodeDone = true
                }
                else->throw UnknownElementIndexException(index)
            }
        }
        composite.endStructure(descriptor)
        // Input without a rewardId element, such as an empty object, ends the loop at once and
        // fails here with IllegalArgumentException.
        return BirthdayRewardRedemption(requireNotNull(rewardId) { "Field 'rewardId' is required, but it was missing" })
    }
}
