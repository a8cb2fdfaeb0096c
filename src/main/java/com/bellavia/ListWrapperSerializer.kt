/*
 * Serializes a ListWrapper as a plain list. encode checks the encoder and writes wrapper.content
 * through an ArrayListCodec, and decode reads a list the same way and wraps it. Any value other
 * than a ListWrapper makes encode throw ClassCastException.
 */
package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.encoding.Encoder as ValueEncoder

object ListWrapperSerializer : KSerializer2<Any?> {

    val DESCRIPTOR: ListWrapperDescriptor = ListWrapperDescriptor.instance

    override fun getDescriptor(): TypeDescriptor {
        return DESCRIPTOR
    }

    override fun encode(encoder: ValueEncoder, value: Any?) {
        val wrapper = value as ListWrapper
        SerializationChecks.checkEncoder(encoder)
        ArrayListCodec(ListSerializerConfig.instance, 0).encode(encoder, wrapper.content)
    }

    override fun decode(decoder: ValueDecoder): ListWrapper {
        SerializationChecks.checkDecoder(decoder)
        val deserialized = ArrayListCodec(ListSerializerConfig.instance, 0).decode(decoder) as List<*>
        return ListWrapper(deserialized)
    }
}
