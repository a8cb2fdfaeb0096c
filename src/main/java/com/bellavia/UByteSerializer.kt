/*
 * Serializes UByte as an inline value over a signed byte, so formats see the wrapper name
 * kotlin.UByte but store a plain byte.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor as NamedInlineDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

internal object UByteSerializer : KSerializer<UByte> {
  override val descriptor: NamedInlineDescriptor = InlinePrimitiveDescriptor("kotlin.UByte", ByteSerializer)

  override fun serialize(encoder: Encoder, value: UByte) {
    // toByte keeps the bits: 200u is written as -56, and toUByte on reading turns -56 back into
    // 200u.
    encoder.encodeInline(descriptor).encodeByte(value.toByte())
  }

  override fun deserialize(decoder: Decoder): UByte {
    return decoder.decodeInline(descriptor).decodeByte().toUByte()
  }
}
