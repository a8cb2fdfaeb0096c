/*
 * Serializes JSON primitive nodes through the JSON format only. Encoding sends a null node and a
 * literal node to their own serializers, and decoding reads one whole element and accepts it only
 * when it is a primitive.
 */
package com.bellavia

import kotlin.jvm.internal.Reflection
import kotlinx.serialization.KSerializer as KSerializer2

object JsonPrimitiveSerializer : KSerializer2<Any> {
    override val descriptor: TypeMetadata = UnsafeContentSetException.build("kotlinx.serialization.json.JsonPrimitive", DescriptorKinds.primitive, emptyArray<TypeMetadata>())

    override fun serialize(encoder: nsb, value: Any) {
        val v = value as JsonPrimitiveNode
        MenuTabsKt.requireJsonEncoder(encoder)
        if (v is JsonNullNode) {
            encoder.O(JsonNullNodeSerializer.instance, JsonNullNode.INSTANCE)
        } else {
            encoder.O(JsonLiteralNodeSerializer.instance, v as JsonLiteralNode)
        }
    }

    override fun deserialize(decoder: j54): JsonPrimitiveNode {
        val lx = MenuTabsKt.requireJsonDecoder(decoder).decodeElement()
        if (lx !is JsonPrimitiveNode) {
            // An object or array here fails with a decoding error that names the element's runtime
            // class.
            throw AppUtils2.decodingError(-1, lx.toString(), StringUtils.appendClassName(Reflection.a, lx.javaClass, StringBuilder("Unexpected JSON element, expected JsonPrimitive, had ")))
        }
        return lx
    }
}
