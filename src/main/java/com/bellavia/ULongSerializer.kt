/*
 * Serializes ULong as an inline value over the signed long encoding, reusing the internal
 * LongSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor as TypeDescriptor
import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor
import kotlinx.serialization.internal.LongSerializer

public object ULongSerializer : KSerializer<ULong> {

    override val descriptor: TypeDescriptor = InlinePrimitiveDescriptor("kotlin.ULong", LongSerializer)

    override fun serialize(encoder: ValueEncoder, value: ULong) {
        // toLong keeps the bits, so values above Long.MAX_VALUE are written as negative longs. For
        // example, ULong.MAX_VALUE is written as -1, and toULong in deserialize reverses this
        // exactly.
        encoder.encodeInline(descriptor).encodeLong(value.toLong())
    }

    override fun deserialize(decoder: ValueDecoder): ULong {
        return decoder.decodeInline(descriptor).decodeLong().toULong()
    }
}
