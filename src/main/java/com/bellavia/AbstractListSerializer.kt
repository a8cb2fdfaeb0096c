/*
 * Writes a collection as a sized run of elements through one element serializer, and reads each
 * element back into a builder that subclasses fill through writeElement.
 */
package com.bellavia

import kotlinx.serialization.KSerializer as KSerializer2

abstract class AbstractListSerializer(val elementSerializer: KSerializer2) : CollectionSerializerBase() {

    public override fun serialize(encoder: nsb, value: Any) {
        val size = sizeOf(value)
        val descriptor = collectionDescriptor()
        val composite = encoder.q(descriptor)
        val iterator = iteratorOf(value)
        // The iterator is advanced exactly size times, so sizeOf must not report more elements
        // than the iterator yields; with size 0 only T is called on the composite.
        for (i in 0..<size) {
            composite.N(collectionDescriptor(), i, elementSerializer, iterator.next())
        }
        composite.T(descriptor)
    }

    public override fun readElement(decoder: d63, index: Int, builder: Any?) {
        val element = decoder.C(collectionDescriptor(), index, elementSerializer, null)
        writeElement(index, builder, element)
    }

    public abstract fun writeElement(index: Int, builder: Any?, element: Any?)
}
