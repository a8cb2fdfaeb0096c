/*
 * Encodes and decodes DoubleArray values through PrimitiveArraySerializer. Decoding fills a
 * growable DoubleArrayBuilder one element at a time, and encoding writes the first size elements
 * together with their indices.
 */
package com.bellavia

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeDecoder

object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(
    DoubleSerializer
) {
    override fun collectionSize(array: DoubleArray): Int {
        return array.size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: DoubleArrayBuilder) {
        val decodeDoubleElement = decoder.decodeDoubleElement(descriptor, index)
        // Capacity is ensured first so that writing at size and then incrementing it stays in
        // bounds.
        GrowableBuffer.ensureCapacity(builder)
        builder.data[builder.size++] = decodeDoubleElement
    }

    override fun toBuilder(array: DoubleArray): DoubleArrayBuilder {
        val builder = DoubleArrayBuilder()
        builder.data = array
        builder.size = array.size
        // The builder takes the given array as its storage, with size equal to its length, before
        // a capacity of 10 is requested.
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): DoubleArray? {
        return DoubleArray(0)
    }

    override fun serialize(encoder: Encoder, content: DoubleArray, size: Int) {
        for (index in 0 until size) {
            val value = content[index]
            encoder.encodeElement(descriptor, index)
            encoder.encodeDouble(value)
        }
    }
}
