/*
 * Single-argument function whose behaviour is chosen by functionId. With 0 or 1, the argument is
 * an integer index that is resolved to a ClassId and then looked up. With any other id, the
 * argument is a ProtoBuf.Type that is passed to a type-table helper. Branches 0 and 1 return
 * directly, so only other ids reach the final line.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

class TypeDeserializerFunction public constructor(
    val deserializer: TypeDeserializer,
    val functionId: Int
) :
    Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        // 0: 분류자 조회, 1: 타입 별칭 조회, 그 외: 바깥 타입 조회
        when (this.functionId) {
            0 -> {
                // p1 must be a Number here, or the cast throws ClassCastException.
                val id: ClassId = NameResolverUtilKt.a(deserializer.a.b, (p1 as Number).toInt())
                // The id.c flag picks between two lookups. The shown code does not reveal what
                // either lookup does.
                return if (id.c) {
                    deserializer.a.a.b(id)
                } else {
                    FindClassInModuleKt.b(deserializer.a.a.b, id)
                }
            }

            1 -> {
                val id: ClassId = NameResolverUtilKt.a(deserializer.a.b, (p1 as Number).toInt())
                // Returns a result only when id.c is false and the lookup finds a
                // TypeAliasDescriptor. A missing descriptor, or one of any other kind, gives null.
                return if (!id.c) {
                    val descriptor: ClassifierDescriptor? =
                        FindClassInModuleKt.b(deserializer.a.a.b, id)
                    if (descriptor is TypeAliasDescriptor) {
                        descriptor
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        }
        // Reached for every functionId other than 0 and 1. p1 must be a ProtoBuf.Type, or the cast
        // throws.
        return ProtoTypeTableUtilKt.h(p1 as ProtoBuf.Type, deserializer.a.d)
    }
}
