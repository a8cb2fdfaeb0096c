/*
 * Adapts a serializer of non-null values so that it also handles null: serialize writes a null
 * marker or delegates, deserialize checks the not-null mark first, and the descriptor is the
 * wrapped one marked as nullable. Two instances are equal when they have the same class and wrap
 * equal serializers, and the hash comes from the wrapped serializer to match.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.SerialDescriptorForNullable

class NullableSerializer<T : Any>(
        val serializer: KSerializer<T>
) : KSerializer<T?> {
    override val descriptor: SerialDescriptor = SerialDescriptorForNullable(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) =
            if (value != null) encoder.encodeSerializableValue(serializer, value)
            else encoder.encodeNull()

    override fun deserialize(decoder: Decoder): T? =
            if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer)
            else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) {
            return false
        }
        other as NullableSerializer<*>
        if (serializer != other.serializer) return false
        return true
    }

    override fun hashCode(): Int = serializer.hashCode()
}
