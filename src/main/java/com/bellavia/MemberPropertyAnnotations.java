/*
 * Deferred loader of a deserialized property's annotation list. When invoked it asks the
 * MemberDeserializer for the proto container of the context's containing declaration, then reads
 * the list from the components' e member through l for delegates or j otherwise, passing it
 * through toList. A missing container gives the empty list, so the result is never null.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class MemberPropertyAnnotations implements Function0 {
    /**
     * Chooses between the l and j lookups below.
     */
    public final boolean isDelegate;
    public final ProtoBuf.Property proto;
    public final MemberDeserializer deserializer;

    public MemberPropertyAnnotations(MemberDeserializer memberDeserializer, boolean z, ProtoBuf.Property property) {
        this.deserializer = memberDeserializer;
        this.isDelegate = z;
        this.proto = property;
    }

    @Override
    public final Object invoke() {
        MemberDeserializer memberDeserializer = this.deserializer;
        DeserializationContext deserializationContext = memberDeserializer.a;
        DeclarationDescriptor containingDeclaration = deserializationContext.c;
        DeserializationComponents deserializationComponents = deserializationContext.a;
        // May be null, in which case no lookup is made.
        ProtoContainer container = memberDeserializer.a(containingDeclaration);
        List list = null;
        if (container != null) {
            boolean z = this.isDelegate;
            ProtoBuf.Property property = this.proto;
            if (z) {
                list = CollectionsKt.toList(deserializationComponents.e.l(container, property));
            } else {
                list = CollectionsKt.toList(deserializationComponents.e.j(container, property));
            }
        }
        // Substitutes the shared empty list when no container was found.
        if (list == null) {
            return EmptyList.INSTANCE;
        }
        return list;
    }
}
