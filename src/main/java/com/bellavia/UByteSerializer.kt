@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.descriptors.SerialDescriptor as NamedInlineDescriptor
import kotlinx.serialization.encoding.Decoder as Decoder2
import kotlinx.serialization.encoding.Encoder as Encoder2
import kotlinx.serialization.internal.ByteSerializer as PrimitiveKinds
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

/**
 * Encodes a UByte as an inline signed byte, e.g. 200u is written as -56 and read back as 200u.
 */
internal object UByteSerializer : KSerializer2<UByte> {
  override val descriptor: NamedInlineDescriptor = InlinePrimitiveDescriptor("kotlin.UByte", PrimitiveKinds)

  override fun serialize(encoder: Encoder2, value: UByte) {
    encoder.encodeInline(descriptor).encodeByte(value.toByte())
  }

  override fun deserialize(decoder: Decoder2): UByte {
    return decoder.decodeInline(descriptor).decodeByte().toUByte()
  }
}
