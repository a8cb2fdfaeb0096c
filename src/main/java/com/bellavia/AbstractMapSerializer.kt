/*
 * Writes a map as one collection whose elements alternate key then value, each through its own
 * serializer, and reads it back one key index at a time into a mutable map builder.
 */
package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2
import kotlinx.serialization.encoding.CompositeDecoder

public abstract class AbstractMapSerializer(
    public val keySerializer: KSerializer2,
    public val valueSerializer: KSerializer2
) : CollectionSerializer() {

    override fun writeEntries(encoder: Encoder, value: Any) {
        collectionSize(value)
        val composite: Encoder = encoder.beginCollection(descriptor)
        val size = values(value)
        var index = 0
        for (entry in size) {
            val key = entry.key
            val value = entry.value
            // Indices run 0 and 1 for the first entry and 2 and 3 for the second, so keys sit at
            // even positions and values at odd ones.
            composite.encodeSerializableElement(descriptor, index++, keySerializer, key)
            composite.encodeSerializableElement(descriptor, index++, valueSerializer, value)
        }
        composite.endStructure(descriptor)
    }

    override fun insertKeyValue(decoder: CompositeDecoder, index: Int, builder: Any) {
        builder as MutableMap<Any?, Any?>

        val key: Any? = decoder.decodeSerializableElement(descriptor, index, keySerializer, null)
        val vIndex = decoder.decodeElementIndex(descriptor)
        // A key read at index 4 requires the value at index 5; any other index rejects the input.
        if (vIndex != index + 1) throw IllegalArgumentException("Value must follow key in a map, index for key: $index, returned index for value: $vIndex")
        val value: Any? = when {
            // For a repeated key with a non-primitive value kind, the stored value is passed to
            // the decoder as the previous value.
            builder.containsKey(key) && valueSerializer.descriptor.kind !is PrimitiveKind -> decoder.decodeSerializableElement(descriptor, vIndex, valueSerializer, builder.getValue(
                key
            ))
            else -> decoder.decodeSerializableElement(descriptor, vIndex, valueSerializer, null)
        }
        builder[key] = value
    }
}
