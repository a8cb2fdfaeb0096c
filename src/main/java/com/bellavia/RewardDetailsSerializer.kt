/*
 * Encodes and decodes RewardDetails as a structure with one element, rewardId, a Long at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState
import kotlinx.serialization.internal.GeneratedSerializer

object RewardDetailsSerializer : GeneratedSerializer<RewardDetails> {
    override val descriptor = run {
        val serialDescriptor = ArrayDequeState("com.bellavia.ordering.ui.fragment.home.model.HomeCardDestination.RewardDetails", this, 1)
        // false marks rewardId as not optional.
        serialDescriptor.addElement("rewardId", false)
        serialDescriptor
    }

    override fun childSerializers(): Array<KSerializer2<*>> = arrayOf(LongSerializer)

    override fun serialize(encoder: Encoder, value: RewardDetails) {
        val details = value
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeLongElement(descriptor, 0, details.rewardId)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RewardDetails {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var reading = true
        // seenMask records whether rewardId arrived: it is 1 once rewardId is read, or else stays
        // 0 with rewardId left at 0L. Both values go to the RewardDetails constructor.
        var seenMask = 0
        var rewardId = 0L
        while (reading) {
            val index = composite.decodeElementIndex(descriptor)
            // -1 ends the loop. For {"rewardId": 42} the decoder gives index 0 and then -1, so
            // rewardId is 42 and seenMask is 1.
            if (index == -1) {
                reading = false
            } else {
                if (index != 0) {
                    // Any index but 0 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
                rewardId = composite.decodeLongElement(descriptor, 0)
                seenMask = 1
            }
        }
        composite.endStructure(descriptor)
        return RewardDetails(seenMask, rewardId)
    }
}
