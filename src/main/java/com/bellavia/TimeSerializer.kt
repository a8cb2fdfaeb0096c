/*
 * A serializer for BackgroundTime under the serial name com.google.firebase.sessions.Time, with
 * three long fields: ms, us and seconds. Encoding always writes ms. It skips us and seconds when
 * they equal the values derived from ms, unless the encoder asks for defaults. Decoding reads
 * fields in any order, records which ones appeared in a bitmask, and passes the mask to
 * BackgroundTime with the values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as ArrayDequeState

object TimeSerializer : StructSerializer<BackgroundTime> {
    override val descriptor: StructDescriptor = ArrayDequeState(
        "com.google.firebase.sessions.Time",
        TimeSerializer,
        3
    ).apply {
        // ms is declared required, and us and seconds are optional.
        addElement("ms", false)
        addElement("us", true)
        addElement("seconds", true)
    }

    /**
     * The order matches element indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<ElementSerializer<*>> = arrayOf(
        LongElementSerializer,
        LongElementSerializer,
        LongElementSerializer
    )

    override fun serialize(encoder: StructEncoder, value: BackgroundTime) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        val it = value
        val ms = it.ms
        val us = it.us
        val seconds = it.seconds
        composite.encodeLongElement(descriptor, 0, ms)
        // For example, with ms = 1500, us is omitted when it is 1500000. seconds is omitted when
        // it is 1, because integer division truncates.
        if (composite.shouldEncodeElementDefault(descriptor) || us != ms * 1000L) {
            composite.encodeLongElement(descriptor, 1, us)
        }
        if (composite.shouldEncodeElementDefault(descriptor) || seconds != ms / 1000L) {
            composite.encodeLongElement(descriptor, 2, seconds)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: StructDecoder): BackgroundTime {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // One bit per element that was read from the input
        var presentFields = 0
        var ms = 0L
        var us = 0L
        var seconds = 0L
        var continueLoop = true
        while (continueLoop) {
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    ms = composite.decodeLongElement(descriptor, 0)
                    // Bits 1, 2 and 4 stand for ms, us and seconds. Input with only ms yields 1,
                    // and the absent fields stay 0L. A missing ms is not rejected here; its bit
                    // simply stays clear.
                    presentFields = presentFields or 1
                }
                1 -> {
                    us = composite.decodeLongElement(descriptor, 1)
                    presentFields = presentFields or 2
                }
                2 -> {
                    seconds = composite.decodeLongElement(descriptor, 2)
                    presentFields = presentFields or 4
                }
                else -> throw UnknownElementException(index)
            }
        }
        composite.endStructure(descriptor)
        return BackgroundTime(presentFields, ms, us, seconds)
    }
}
