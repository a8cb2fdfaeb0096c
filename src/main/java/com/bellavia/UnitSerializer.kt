/*
 * Serializes kotlin.Unit by handing descriptor, serialize and deserialize to a single
 * ObjectSerializer named "kotlin.Unit". Since Unit has only one value, deserialize returns Unit
 * once the delegate has read its input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder as ValueEncoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder as ValueDecoder
import kotlinx.serialization.internal.ObjectSerializer

internal object UnitSerializer : KSerializer<Unit> {
    @JvmField val delegate: ObjectSerializer<Unit> = ObjectSerializer("kotlin.Unit", Unit)

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: ValueEncoder, value: Unit) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: ValueDecoder): Unit {
        // The delegate's return value is dropped, but the call still reads Unit's encoded form
        // from the decoder.
        delegate.deserialize(decoder)
        return Unit
    }
}
