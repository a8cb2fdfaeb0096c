/*
 * Lazily supplies static member descriptors for a Kotlin enum scope, selected by a kind fixed at
 * construction. Kind 0 yields a two-element list built from the enum's class descriptor. Every
 * other kind yields either a single-element list or an empty list, depending on the scope's c
 * flag.
 */
package com.bellavia;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.StaticScopeForKotlinEnum;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;
import kotlin.collections.ArraysKt;

public final class EnumMembersProvider implements Function0 {

   public final int kind;

   public final StaticScopeForKotlinEnum scope;


   public EnumMembersProvider(StaticScopeForKotlinEnum scope, int kind) {
      this.kind = kind;
      this.scope = scope;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      StaticScopeForKotlinEnum scope = this.scope;
      switch(kind) {
      case 0:
         DeserializedClassDescriptor enumClass = scope.b;
         // The list is built from descriptors made by DescriptorFactory.f and DescriptorFactory.g
         // for the same class, in that order.
         return ArraysKt.asList(new SimpleFunctionDescriptor[]{DescriptorFactory.f(enumClass), DescriptorFactory.g(enumClass)});
      default:
         // When scope.c is false, the shared empty list is returned instead of a new one.
         return scope.c ? CollectionUtils3.listOfItem(DescriptorFactory.e(scope.b)) : EmptyList.a;
      }
   }
}
