/*
 * Bundles four property-deserialization steps into one function object chosen by functionId, so
 * any of them can be passed where a no-argument function is expected. Ids 0 and 1 build a second
 * instance with id 2 or 3 and pass it to c, together with a value read from the deserializer. Id 2
 * and every other id resolve a container and call one of two members on the same object, giving
 * them the property proto and the descriptor's return type.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.storage.c
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeserializedPropertyInitializer(
    val deserializer: MemberDeserializer,
    val proto: ProtoBuf.Property,
    val property: DeserializedPropertyDescriptor,
    val functionId: Int
)

: () -> Any? {
    /**
     * Only 0, 1 and 2 have their own branches, so id 3, which branch 1 creates, runs the else
     * branch.
     */
    override fun invoke(): Any? = when (functionId) {
        0 -> {
            val subDeserializer = deserializer
            val subProperty = proto
            val subPropertyDesc = property
            val storageManager = subDeserializer.a.a.a
            val initBlock = DeserializedPropertyInitializer(
                subDeserializer,
                subProperty,
                subPropertyDesc,
                2
            )

            c(
                storageManager,
                initBlock
            )
        }
        1 -> {
            val subDeserializer = deserializer
            val subProperty = proto
            val subPropertyDesc = property
            val storageManager = subDeserializer.a.a.a
            val initBlock = DeserializedPropertyInitializer(
                subDeserializer,
                subProperty,
                subPropertyDesc,
                3
            )

            c(
                storageManager,
                initBlock
            )
        }
        2 -> {
            val subDeserializer = deserializer
            val subResolver = subDeserializer.a
            // The container must be non-null here, because !! throws if the deserializer returns
            // null for it.
            val container = subDeserializer.a(subResolver.c)!!
            val provider = subResolver.a.e
            val subProperty = proto
            val returnType: KotlinType = property.returnType
            provider.i(container, subProperty, returnType)
        }
        else -> {
            val subDeserializer = deserializer
            val subResolver = subDeserializer.a
            val container = subDeserializer.a(subResolver.c)!!
            val decoder = subResolver.a.e
            val subProperty = proto
            val expectedType: KotlinType = property.returnType
            decoder.g(container, subProperty, expectedType)
        }
    }
}
