/*
 * A Function0 whose invoke does one of two jobs, picked by the kind fixed at construction. Kind 0
 * turns each Java constructor from memberScope.o into a JavaClassConstructorDescriptor, may add
 * one built from jClass.k() when jClass.o() is true, hands the list to context.a.x.h, falls back
 * to a generated constructor only for an annotation class left with none, and returns the list
 * after context.a.r.c. Any other kind returns context.a.x.b(memberScope.n, context) as a set.
 * Every invoke rebuilds its result from the same context and memberScope.
 */
package com.bellavia

import java.util.Collections
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.JavaDescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.java.UtilsKt
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotationsKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * Kind 0 builds the constructor descriptors of the member scope's class; any other kind
 * collects the names supplied by the resolver components for the owner class.
 */
class ConstructorsSupplier private constructor(
   @JvmField val kind: Int,
   @JvmField val context: LazyJavaResolverContext,
   @JvmField val memberScope: LazyJavaClassMemberScope
) : Function0<Any> {
   /**
    * Argument order alone picks the kind: memberScope first gives kind 0, context first gives kind
    * 1.
    */
   constructor(memberScope: LazyJavaClassMemberScope, context: LazyJavaResolverContext) : this(0, context, memberScope)

   constructor(context: LazyJavaResolverContext, memberScope: LazyJavaClassMemberScope) : this(1, context, memberScope)

   override fun invoke(): Any {
      return when (kind) {
         0 -> {
            val jClass = memberScope.o
            val scopeContext = memberScope.b
            val ownerDescriptor = memberScope.n
            val constructors = jClass.j()
            // Presized to the declared constructor count; it can still grow by the record-style
            // constructor added below.
            val result = ArrayList<ClassConstructorDescriptor>(constructors.size)
            // Stays the same list as result unless result is still empty after the extension call,
            // when it is replaced by the empty or one-element fallback.
            var resultOrDefault: List<ClassConstructorDescriptor> = result
            for (constructor in constructors) {
               val annotations = LazyJavaAnnotationsKt.a(scopeContext, constructor)
               val components = scopeContext.a
               val descriptor = JavaClassConstructorDescriptor.V0(ownerDescriptor, annotations, false, components.j.a(constructor))
               // Constructor type parameters are numbered after the class's own: with two class
               // type parameters, the constructor's first one gets index 2.
               val typeParameterOffset = ownerDescriptor.p().size
               val resolver = LazyJavaTypeParameterResolver(scopeContext, descriptor, constructor, typeParameterOffset)
               // A per-constructor context sharing the components and the lazy value from
               // scopeContext.c, but with a resolver that also knows this constructor's type
               // parameters, so parameter types can refer to them.
               val constructorContext = LazyJavaResolverContext(components, resolver, scopeContext.c as Lazy<*>)
               val parameters = LazyJavaScope.u(constructorContext, descriptor, constructor.i())
               val classTypeParameters = ownerDescriptor.p()
               // The !! throws NullPointerException if the resolver returns null for one of the
               // constructor's own type parameters.
               val constructorTypeParameters = constructor.typeParameters.map { constructorContext.b.a(it)!! }
               // The type parameter list is the class's followed by the constructor's, matching
               // the offset chosen above.
               descriptor.U0(parameters.a, UtilsKt.a(constructor.visibility), classTypeParameters + constructorTypeParameters)
               descriptor.O0(false)
               descriptor.P0(parameters.b)
               descriptor.Q0(ownerDescriptor.o())
               result.add(descriptor)
            }
            // Records get a constructor over their components unless one with the same signature exists.
            if (jClass.o()) {
               val recordConstructor = JavaClassConstructorDescriptor.V0(ownerDescriptor, Annotations.Companion.b, true, scopeContext.a.j.a(jClass))
               val recordComponents = jClass.k()
               val recordParameters = ArrayList<ValueParameterDescriptor>(recordComponents.size)
               val attributes = JavaTypeAttributesKt.a(TypeUsage.COMMON, false, null, 6)
               // Parameter indices run in component order, so components x and y become parameters
               // 0 and 1.
               var index = 0
               for (component in recordComponents) {
                  val type = scopeContext.d.d(component.type, attributes)
                  recordParameters.add(ValueParameterDescriptorImpl(recordConstructor, null, index, Annotations.Companion.b, component.name, type, false,
                        false, false, null, scopeContext.a.j.a(component)))
                  index++
               }
               recordConstructor.P0(false)
               var visibility = ownerDescriptor.visibility
               // Owner visibility JavaDescriptorVisibilities.b is swapped for c; any other owner
               // visibility is used as is.
               if (visibility == JavaDescriptorVisibilities.b) {
                  visibility = JavaDescriptorVisibilities.c
               }
               recordConstructor.T0(recordParameters, visibility)
               recordConstructor.O0(false)
               recordConstructor.Q0(ownerDescriptor.o())
               // Duplicates are judged by the JVM signature string from
               // MethodSignatureMappingKt.a, so a declared constructor with the same signature
               // wins and this one is dropped.
               val jvmDescriptor = MethodSignatureMappingKt.a(recordConstructor, 2)
               if (result.none { MethodSignatureMappingKt.a(it, 2) == jvmDescriptor }) {
                  result.add(recordConstructor)
               }
            }
            // This call gets the mutable list before the emptiness check, so that check sees the
            // list as the call leaves it.
            context.a.x.h(ownerDescriptor, result, context)
            val signatureEnhancement = context.a.r
            // A fallback is built only when no constructor is left after the steps above.
            if (result.isEmpty()) {
               val isAnnotation = jClass.m()
               jClass.F()
               val defaultConstructor: JavaClassConstructorDescriptor?
               if (!isAnnotation) {
                  defaultConstructor = null
               } else {
                  val typeResolver = scopeContext.d
                  val annotationConstructor = JavaClassConstructorDescriptor.V0(ownerDescriptor, Annotations.Companion.b, true, scopeContext.a.j.a(jClass))
                  val valueParameters: List<ValueParameterDescriptor>
                  if (isAnnotation) {
                     val methods = jClass.q()
                     val annotationParameters = ArrayList<ValueParameterDescriptor>(methods.size)
                     val attributes = JavaTypeAttributesKt.a(TypeUsage.COMMON, true, null, 6)
                     val valueMethods = ArrayList<JavaMethod>()
                     val otherMethods = ArrayList<JavaMethod>()
                     for (method in methods) {
                        // Methods are split by name against JvmAnnotationNames.b; only the first
                        // match is used for the leading slot.
                        if (method.name == JvmAnnotationNames.b) {
                           valueMethods.add(method)
                        } else {
                           otherMethods.add(method)
                        }
                     }
                     // The annotation's default member, if present, takes the first parameter slot.
                     val valueMethod = valueMethods.firstOrNull()
                     if (valueMethod != null) {
                        val returnType = valueMethod.z()
                        // For an array return type the pair holds the type from typeResolver.c and
                        // the resolved element type from x(); otherwise the second slot is null.
                        val types: Pair<KotlinType, KotlinType?> = if (returnType is JavaArrayType) {
                           Pair(typeResolver.c(returnType, attributes, true), typeResolver.d(returnType.x(), attributes))
                        } else {
                           Pair(typeResolver.d(returnType, attributes), null)
                        }
                        memberScope.v(annotationParameters, annotationConstructor, 0, valueMethod, types.first, types.second)
                     }
                     // Later parameters start after that slot: with it and two other methods the
                     // indices are 0, 1, 2; without it the two get 0 and 1.
                     val offset = if (valueMethod != null) 1 else 0
                     for ((index, method) in otherMethods.withIndex()) {
                        memberScope.v(annotationParameters, annotationConstructor, index + offset, method, typeResolver.d(method.z(), attributes), null)
                     }
                     valueParameters = annotationParameters
                  } else {
                     valueParameters = Collections.emptyList()
                  }
                  annotationConstructor.P0(false)
                  var visibility = ownerDescriptor.visibility
                  if (visibility == JavaDescriptorVisibilities.b) {
                     visibility = JavaDescriptorVisibilities.c
                  }
                  annotationConstructor.T0(valueParameters, visibility)
                  // Unlike the declared and record-style constructors, this one gets O0(true).
                  annotationConstructor.O0(true)
                  annotationConstructor.Q0(ownerDescriptor.o())
                  defaultConstructor = annotationConstructor
               }
               resultOrDefault = listOfNotNull(defaultConstructor)
            }
            // Whichever list was chosen goes through the signature enhancement, and toList turns
            // the result into a List.
            signatureEnhancement.c(context, resultOrDefault).toList()
         }
         else -> context.a.x.b(memberScope.n, context).toSet()
      }
   }
}
