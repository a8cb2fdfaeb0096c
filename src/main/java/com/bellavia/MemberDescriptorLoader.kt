/*
 * Rebuilds reflection descriptors from serialized protobuf bytes that MemberScopeData keeps per
 * Name. Each branch looks up a byte array in one of three maps (functions, properties,
 * typeAliases). It parses messages with the scope context's extension registry and passes them to
 * the member deserializer taken from the same context. Functions and properties can come from
 * several messages read one after another from a single array. A type alias is read as one message
 * and then assembled step by step into a descriptor.
 */
package com.bellavia

import java.io.ByteArrayInputStream
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoEnumFlags
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoEnumFlagsUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedSimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import kotlin.sequences.SequencesKt

/** Deserializes what is stored under a name; [kind] picks functions (0), properties (1) or a type alias. */
class MemberDescriptorLoader(val data: MemberScopeData, val kind: Int) :
    (Name) -> Any? {
  override fun invoke(it: Name): Any? {
    return when (kind) {
      0 -> {
        val scope = data.memberScope
        // A name that is absent gives no protos, so the loop below adds nothing.
        val bytes = data.functions[it]
        val functions: List<ProtoBuf.Function> =
            if (bytes != null) {
              val stream = ByteArrayInputStream(bytes)
              // Every step of the sequence reads from the same stream, so the messages are parsed
              // in order from one array.
              SequencesKt.a0(
                  ProtoSourceKt.generateSequence {
                    ProtoBuf.Function.U.a(stream, scope.b.a.p)
                  })
            } else {
              listOf()
            }
        // The list is sized to the number of protos, but descriptors rejected by scope.r are
        // dropped, so it can end up shorter.
        val result = ArrayList<DeserializedSimpleFunctionDescriptor>(functions.size)
        for (proto in functions) {
          val memberDeserializer = scope.b.i
          val descriptor = memberDeserializer.f(proto)
          val isDeserializedScope = scope.r(descriptor)
          if (isDeserializedScope) {
            result.add(descriptor)
          }
        }
        scope.j(result, it)
        CollectionsKt.b(result)
      }
      1 -> {
        val scope = data.memberScope
        val bytes2 = data.properties[it]
        val properties: List<ProtoBuf.Property> =
            if (bytes2 != null) {
              val stream = ByteArrayInputStream(bytes2)
              SequencesKt.a0(
                  ProtoSourceKt.generateSequence {
                    ProtoBuf.Property.Y.a(stream, scope.b.a.p)
                  })
            } else {
              listOf()
            }
        val result = ArrayList<PropertyDescriptor>(properties.size)
        for (proto in properties) {
          val memberDeserializer = scope.b.i
          // Unlike the function branch, every property descriptor is kept and no scope check is
          // applied.
          val descriptor = memberDeserializer.g(proto, false)
          result.add(descriptor)
        }
        scope.k(result, it)
        CollectionsKt.b(result)
      }
      else -> {
        val deserializationContext = data.memberScope.b
        // This branch returns null, not an empty result, when the name has no bytes or no message
        // parses.
        val bytes = data.typeAliases[it] ?: return null
        val stream = ByteArrayInputStream(bytes)
        val extensionRegistry = deserializationContext.a.p
        val typeAlias = ProtoBuf.TypeAlias.C.a(stream, extensionRegistry) ?: return null

        val deserializer = deserializationContext.i
        val context = deserializer.a
        val nameResolver = context.b
        val typeTable = context.d
        val annotationProtos = typeAlias.k
        val annotations =
            annotationProtos.map {
              val annotationDeserializer = deserializer.b
              annotationDeserializer.a(it, nameResolver)
            }
        val annotationList = Annotations.Companion.a(annotations)
        val protoBufFlags = Flags.d
        // Visibility is decoded from the alias's flags field and then mapped to a descriptor
        // visibility through ProtoEnumFlags.
        val decodeVisibility = protoBufFlags.c(typeAlias.d)
        val protoEnumFlags = ProtoEnumFlags.a
        val protoBufVisibility = decodeVisibility as ProtoBuf.Visibility
        val visibility = ProtoEnumFlagsUtilsKt.a(protoEnumFlags, protoBufVisibility)
        val deserializedTypeAlias =
            DeserializedTypeAliasDescriptor(
                context.a.a,
                context.c,
                annotationList,
                NameResolverUtilKt.b(nameResolver, typeAlias.e),
                visibility,
                typeAlias,
                context.b,
                typeTable,
                context.e,
                context.g)
        val typeParameterProtos = typeAlias.f
        // The child context is built from the new descriptor and its type parameter protos, and it
        // supplies the type deserializer used for the parameters and both types.
        val childContext = context.b(deserializedTypeAlias, typeParameterProtos)
        val typeDeserializer = childContext.h
        val ownTypeParameters = typeDeserializer.b()
        val underlyingTypeProto = ProtoTypeTableUtilKt.p(typeAlias, typeTable)
        // The underlying type and the expanded type are resolved separately from the alias proto
        // through the type table.
        val underlyingType = typeDeserializer.d(underlyingTypeProto, false)
        val expandedTypeProto = ProtoTypeTableUtilKt.e(typeAlias, typeTable)
        // The descriptor is finished only here because the child context needs the descriptor to
        // exist before its types can be read.
        deserializedTypeAlias.I0(ownTypeParameters, underlyingType, typeDeserializer.d(expandedTypeProto, false))
        deserializedTypeAlias
      }
    }
  }
}
