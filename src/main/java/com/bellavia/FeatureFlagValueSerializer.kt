package com.bellavia

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * One stored feature-flag value (a boolean, a number or a string), written as its JSON primitive.
 * FeatureFlagStore reads its "feature_flags" map through it.
 */
object FeatureFlagValueSerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = JsonPrimitive.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Any) {
        val primitive = when (value) {
            is Boolean -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
        encoder.encodeSerializableValue(JsonPrimitive.serializer(), primitive)
    }

    // A quoted value stays a string; an unquoted one is read back as a boolean, a whole number or a
    // decimal, in that order.
    override fun deserialize(decoder: Decoder): Any {
        val primitive = decoder.decodeSerializableValue(JsonPrimitive.serializer())
        if (primitive.isString) {
            return primitive.content
        }
        return primitive.booleanOrNull ?: primitive.longOrNull ?: primitive.doubleOrNull ?: primitive.content
    }
}
