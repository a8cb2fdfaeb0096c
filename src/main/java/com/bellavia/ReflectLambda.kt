/*
 * Packs thirty single-argument functions into one class: each instance carries an index, and
 * invoke switches on it to run one body. The shared instances in the companion fix those indexes,
 * so a constant and its branch must change together. Many bodies cast the argument to a Kotlin
 * reflection descriptor, type or member and return a derived value; others configure renderer
 * options, add ConstraintLayout links, or return a fixed value. A cast that does not match the
 * argument's runtime type throws.
 */
package com.bellavia

import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.BuiltInsPackageFragment
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.km.KmAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

// Several single-argument lambdas in one class; the index picks the body.
class ReflectLambda(@JvmField val index: Int) : Function1<Any?, Any?> {
    /**
     * Every constant is a single shared instance; its index must equal the branch number in
     * invoke, and any index above 28 reaches the else branch.
     */
    companion object {
        @JvmField val ALL_MODIFIERS_OPTIONS = ReflectLambda(0)
        @JvmField val SHORT_NAME_OPTIONS = ReflectLambda(1)
        @JvmField val FULLY_QUALIFIED_OPTIONS = ReflectLambda(2)
        @JvmField val STUB_TYPE_FILTER = ReflectLambda(3)
        @JvmField val EMPTY_STRING_PROVIDER = ReflectLambda(4)
        @JvmField val IDENTITY_TYPE = ReflectLambda(5)
        @JvmField val ELLIPSIS_PROVIDER = ReflectLambda(6)
        @JvmField val DESCRIPTOR_NAME = ReflectLambda(7)
        @JvmField val PARAMETER_TYPE = ReflectLambda(8)
        @JvmField val CLASS_ID_ZERO = ReflectLambda(9)
        @JvmField val TRUE_PROVIDER = ReflectLambda(10)
        @JvmField val INTEGER_LITERAL_TYPE_STRING = ReflectLambda(11)
        @JvmField val KOTLIN_TYPE_STRING = ReflectLambda(12)
        @JvmField val ANNOTATION_TARGET_TYPE = ReflectLambda(13)
        @JvmField val BUILTIN_PACKAGE_FRAGMENT = ReflectLambda(14)
        @JvmField val RETURN_CLASS = ReflectLambda(15)
        @JvmField val CLASS_OF = ReflectLambda(16)
        @JvmField val PROPERTY_SIGNATURE = ReflectLambda(17)
        @JvmField val FUNCTION_SIGNATURE = ReflectLambda(18)
        @JvmField val PAIR_TO_STRING = ReflectLambda(19)
        @JvmField val NON_STATIC_MEMBER = ReflectLambda(20)
        @JvmField val SELECT_MOST_SPECIFIC = ReflectLambda(21)
        @JvmField val STATIC_MEMBER_FILTER = ReflectLambda(22)
        @JvmField val MEMBER_SCOPE_CONTENTS = ReflectLambda(23)
        @JvmField val CLASS_DESCRIPTOR_OF = ReflectLambda(24)
        @JvmField val NULL_PROVIDER = ReflectLambda(25)
        @JvmField val NULL_PROVIDER_ALT = ReflectLambda(26)
        @JvmField val CONSTRAIN_START = ReflectLambda(27)
        @JvmField val CONSTRAIN_END = ReflectLambda(28)
        @JvmField val ACCEPT_ALL_NAMES = ReflectLambda(29)
    }

    /**
     * Branches that only mutate their argument return Unit; branches 4, 6, 9 and 10 never read
     * arg, so they accept null or any other value.
     */
    override fun invoke(arg: Any?): Any? {
        when (index) {
            // Branches 0 to 2 mutate the given DescriptorRendererOptions in place; branch 2
            // applies the same modifier setting as branch 0 after its other two calls.
            0 -> {
                val options = arg as DescriptorRendererOptions
                options.k(DescriptorRendererModifier.ALL)
                return Unit
            }
            1 -> {
                val options = arg as DescriptorRendererOptions
                options.m(ClassifierNamePolicy.SHORT.a)
                options.c(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED)
                return Unit
            }
            2 -> {
                val options = arg as DescriptorRendererOptions
                options.j()
                options.m(ClassifierNamePolicy.FULLY_QUALIFIED.a)
                options.k(DescriptorRendererModifier.ALL)
                return Unit
            }
            // Maps builder-inference stub types to null; every other type passes through
            // unchanged.
            3 -> {
                val type = arg as KotlinType
                return if (type is StubTypeForBuilderInference) null else type
            }
            4 -> {
                return ""
            }
            // Identity: the argument itself comes back, including null.
            5 -> {
                return arg
            }
            6 -> {
                return "..."
            }
            7 -> {
                val descriptor = arg as DeclarationDescriptor
                return descriptor.f_3()
            }
            // Returns the declared type of the value parameter; a null arg throws on the cast.
            8 -> {
                return (arg as ValueParameterDescriptor).getType()
            }
            9 -> {
                return 0
            }
            10 -> {
                return true
            }
            // Branches 11 and 12 produce the same text, since both return the type's own toString.
            11 -> {
                val type = arg as KotlinType
                return type.toString()
            }
            12 -> {
                return (arg as KotlinType).toString()
            }
            13 -> {
                val moduleDescriptor = arg as ModuleDescriptor
                val annotationClassDescriptor =
                    DescriptorResolverUtils.b(
                        JavaAnnotationMapper.c,
                        moduleDescriptor.h().j(StandardNames.FqNames.u)
                    )
                // Falls back to an error type of kind UNMAPPED_ANNOTATION_TARGET_TYPE when the
                // class lookup yields null or the found class has a null type.
                if (annotationClassDescriptor != null) {
                    val type = annotationClassDescriptor.getType()
                    if (type != null) {
                        return type
                    }
                }
                return ErrorUtils.c(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
            }
            14 -> {
                val moduleDescriptor = arg as ModuleDescriptor
                val allPackageFragments: Iterable<Any> =
                    moduleDescriptor.g0(JvmBuiltInClassDescriptorFactory.f).d0()
                val result = ArrayList<Any>()
                // Keeps only BuiltInsPackageFragment entries in their original order and returns
                // the first; first() throws NoSuchElementException if none is found.
                for (element in allPackageFragments) {
                    if (element is BuiltInsPackageFragment) {
                        result.add(element)
                    }
                }
                return result.first() as BuiltInsPackageFragment?
            }
            15 -> {
                // Same helper as branch 16, applied to the method's return type instead of a
                // class, so RETURN_CLASS on m equals CLASS_OF on m.getReturnType().
                return ReflectClassUtilKt.b((arg as Method).getReturnType())
            }
            16 -> {
                return ReflectClassUtilKt.b(arg as Class<*>)
            }
            17 -> {
                val descriptor = arg as PropertyDescriptor
                val render =
                    DescriptorRenderer.d.A(descriptor)
                // Joins the rendered descriptor and the mapped signature with " | ", so rendered
                // text R and signature S give "R | S"; branch 18 builds the same shape for
                // functions.
                return render + " | " + RuntimeTypeMapper.b(descriptor).a()
            }
            18 -> {
                val descriptor = arg as FunctionDescriptor
                val render =
                    DescriptorRenderer.d.A(descriptor)
                return render + " | " + RuntimeTypeMapper.c(descriptor).a()
            }
            19 -> {
                val pair = arg as Pair<*, *>
                return pair.first as String? + " = " + pair.second as KmAnnotationArgument?
            }
            20 -> {
                val member = arg as JavaMember
                // Exact negation of branch 22 for the same member, so NON_STATIC_MEMBER and
                // STATIC_MEMBER_FILTER accept complementary sets of members.
                return !member.h()
            }
            // Only checks the type through the cast and returns the same descriptor; anything that
            // is not a SimpleFunctionDescriptor throws.
            21 -> {
                val descriptor = arg as SimpleFunctionDescriptor
                return descriptor
            }
            22 -> {
                val member = arg as JavaMember
                return member.h()
            }
            23 -> {
                val memberScope = arg as MemberScope
                return memberScope.d()
            }
            24 -> {
                val type = arg as KotlinType
                // Returns the class descriptor behind the type, or null when that classifier is
                // not a ClassDescriptor.
                val descriptor = type.K0().b()
                return if (descriptor is ClassDescriptor) descriptor else null
            }
            25 -> {
                (arg as Number).toInt()
                return null
            }
            26 -> {
                (arg as Number).toInt()
                return null
            }
            27 -> {
                val constraintScope = arg as ConstraintScope
                // Pins the start edge to the parent's start and links both top and bottom to the
                // parent, which centres the element vertically; branch 28 mirrors this on the end
                // edge.
                constraintScope.start.linkTo(constraintScope.parent.start)
                constraintScope.top.linkTo(constraintScope.parent.top)
                constraintScope.bottom.linkTo(constraintScope.parent.bottom)
                return Unit
            }
            28 -> {
                val constraintScope = arg as ConstraintScope
                constraintScope.end.linkTo(constraintScope.parent.end)
                constraintScope.top.linkTo(constraintScope.parent.top)
                constraintScope.bottom.linkTo(constraintScope.parent.bottom)
                return Unit
            }
            else -> {
                // Any index without its own branch lands here: the cast rejects arguments that are
                // not a Name, then every Name is accepted.
                val name = arg as Name
                return true
            }
        }
    }
}
