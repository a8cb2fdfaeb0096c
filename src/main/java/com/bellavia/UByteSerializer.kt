package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2

/**
 * Encodes a UByte as an inline signed byte, e.g. 200u is written as -56 and read back as 200u.
 */
internal object UByteSerializer : KSerializer2<UByte> {
  override val descriptor: NamedInlineDescriptor = ComposeRenderer.inlineDescriptor(PrimitiveKinds, "kotlin.UByte")

  override fun serialize(encoder: Encoder2, value: UByte) {
    encoder.encodeInlineElement(descriptor).encodeByte(value.toByte())
  }

  override fun deserialize(decoder: Decoder2): UByte {
    return decoder.decodeInlineElement(descriptor).decodeByte().toUByte()
  }
}
