/*
 * Converts TermsAndConditions2 to and from a structure of two strings, title and terms. serialize
 * writes both at fixed indices, and deserialize reads elements by index until the decoder reports
 * the end, then builds the object. The descriptor's serial name is used instead of the Kotlin
 * class name, and that name is what appears in missing-field errors.
 */
package com.bellavia

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TermsAndConditionsSerializer : GeneratedSerializer<TermsAndConditions2> {
    /**
     * Element indices follow declaration order, so title is 0 and terms is 1; serialize and
     * deserialize both rely on these positions.
     */
    override val descriptor = buildClassSerialDescriptor("com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateDestination.TermsAndConditions") {
        element<String>("title")
        element<String>("terms")
    }

    /**
     * The order must match the descriptor elements, one string serializer for each index.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: TermsAndConditions2) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.title)
            encodeStringElement(descriptor, 1, value.terms)
        }
    }

    override fun deserialize(decoder: Decoder): TermsAndConditions2 {
        var title: String? = null
        var terms: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Formats may return elements in any order or omit some; input holding only terms
                // leaves title null, and construction below then throws MissingFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> title = decodeStringElement(descriptor, 0)
                    1 -> terms = decodeStringElement(descriptor, 1)
                    // The break ends the while loop so decodeStructure can close the structure.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unknown field index: $index")
                }
            }
        }

        // Both fields are required; the structure is already closed at this point.
        return TermsAndConditions2(
            title ?: throw MissingFieldException("title", descriptor.serialName),
            terms ?: throw MissingFieldException("terms", descriptor.serialName)
        )
    }
}
