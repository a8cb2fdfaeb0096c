/*
 * Packs many one-argument functions into one class, selected by caseIndex: one Compose constraint
 * block, plus small selectors and predicates over Kotlin reflection descriptors and types. invoke
 * casts the argument to the type its case expects, so a wrong argument throws ClassCastException.
 * The companion keeps shared instances for cases 0 to 9; higher cases are reached only by
 * constructing with that index.
 */
package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.renderer.AnnotationArgumentsRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

class SelectorLambda(val caseIndex: Int) : (Any?) -> Any? {
    // The owner argument is not used; only the case index matters.
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    companion object {
        @JvmField val CONSTRAIN_AS_BLOCK = SelectorLambda(0)
        @JvmField val TYPE_ARGUMENT_COUNT = SelectorLambda(1)
        @JvmField val SIMPLE_FUNCTION_SELECTOR = SelectorLambda(2)
        @JvmField val PROPERTY_SELECTOR = SelectorLambda(3)
        @JvmField val CALLABLE_SELECTOR = SelectorLambda(4)
        @JvmField val IS_CALLABLE_FILTER = SelectorLambda(5)
        @JvmField val NOT_CONSTRUCTOR_FILTER = SelectorLambda(6)
        @JvmField val HAS_TYPE_PARAMETERS_FILTER = SelectorLambda(7)
        @JvmField val IS_TYPE_PARAMETER_OF_TYPE_ALIAS = SelectorLambda(8)
        @JvmField val IS_TYPE_ALIAS_OR_PARAMETER = SelectorLambda(9)
    }

    override operator fun invoke(p1: Any?): Any? {
        // Indexes 15 and above, and negative ones, all end in the last branch.
        return when (caseIndex) {
            0 -> {
                val ld = p1 as ConstraintScope
                val start = ld.start
                val reference = ld.parent
                // The start and end anchors are joined to the parent's matching anchors, with a
                // 15 margin at the start and 7 at the end.
                start.linkTo(reference.start, Dp(15f))
                ld.end.linkTo(reference.end, Dp(7f))
                Unit
            }
            1 -> {
                val type = p1 as ProtoBuf.Type
                // Returns the size of the type's d member as an Int.
                type.d.size
            }
            2 -> {
                val descriptor = p1 as SimpleFunctionDescriptor
                val companion = TypeIntersectionScope.c
                // Cases 2 to 4 return their argument unchanged, checked only by the cast.
                descriptor
            }
            3 -> {
                val descriptor = p1 as PropertyDescriptor
                val companion = TypeIntersectionScope.c
                descriptor
            }
            4 -> {
                val descriptor = p1 as CallableDescriptor
                val companion = TypeIntersectionScope.c
                descriptor
            }
            5 -> {
                val descriptor = p1 as DeclarationDescriptor
                // Cases 5 and 6 are predicates: case 5 is true for any callable, and case 6 is
                // true for anything that is not a constructor.
                descriptor is CallableDescriptor
            }
            6 -> {
                val descriptor = p1 as DeclarationDescriptor
                descriptor !is ConstructorDescriptor
            }
            7 -> {
                val descriptor = p1 as DeclarationDescriptor
                // The cast throws for a non-callable descriptor; the result is a lazy sequence
                // over its type parameters.
                val typeParameters = (descriptor as CallableDescriptor).typeParameters
                typeParameters.asSequence()
            }
            8 -> {
                val type = p1 as UnwrappedType
                val descriptor = type.K0().b()
                // True only for a type parameter whose f_3() result is a type alias; a null
                // descriptor gives false.
                descriptor != null && descriptor is TypeParameterDescriptor && descriptor.f_3() is TypeAliasDescriptor
            }
            9 -> {
                val type = p1 as UnwrappedType
                val descriptor = type.K0().b()
                // Broader than case 8: true for a type alias or any type parameter, and false for
                // null or anything else.
                descriptor != null && (descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor)
            }
            10 -> {
                val constructor = p1 as TypeConstructor
                val abstractTypeConstructor = constructor as? AbstractTypeConstructor
                // An AbstractTypeConstructor joins allSupertypes from its b result with i(false)
                // using +; any other constructor returns c() instead.
                if (abstractTypeConstructor != null) {
                    val errorSupertypes = abstractTypeConstructor.b.invoke() as ErrorSupertypes
                    errorSupertypes.allSupertypes + abstractTypeConstructor.i(false)
                } else {
                    constructor.c()
                }
            }
            11 -> {
                val descriptor = p1 as CallableMemberDescriptor
                val utilsMarker = DescriptorUtilsKt.a
                DescriptorUtilsKt.l(descriptor)
            }
            // Ignores its argument and returns the same SourceElement.I every time.
            12 -> SourceElement.I
            // Runs the producer held by the KeyedProducer argument and returns its result.
            13 -> (p1 as KeyedProducer).producer.invoke()
            14 -> {
                val options = p1 as DescriptorRendererOptions
                options.o()
                options.n()
                // Annotation arguments are rendered only when present, and every modifier is
                // rendered. The options object is changed in place and Unit is returned.
                options.f(AnnotationArgumentsRenderingPolicy.UNLESS_EMPTY)
                options.k(DescriptorRendererModifier.ALL)
                Unit
            }
            // Behaves like the last branch: returns the argument cast to CallableMemberDescriptor.
            15 -> p1 as CallableMemberDescriptor
            else -> p1 as CallableMemberDescriptor
        }
    }
}
