/*
 * Groups many unrelated one-argument functions in one class, chosen by mode: Compose constraint
 * blocks, a map-entry formatter, kotlin-reflect descriptor checks and factories, and edits to
 * DescriptorRendererOptions. The companion holds one shared instance for each mode from 0 to 29,
 * and invoke switches on that mode. Each branch casts its argument to the type it needs, so a
 * wrong type throws ClassCastException. Each branch returns its last expression, so constraint
 * branches return Unit and options branches return whatever their last call returns.
 */
package com.bellavia

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

import kotlin.collections.EmptyList
import kotlin.collections.EmptySet
import kotlin.reflect.full.KClassifiers
import kotlin.reflect.jvm.internal.CachesKt
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.renderer.ClassifierNamePolicy
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererModifier
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy
import kotlin.reflect.jvm.internal.impl.renderer.RenderingFormat
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

class MixedFunctionLambda2(val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            // Formats an entry as key=value. An array's own toString shows no elements, so arrays
            // go through the Arrays.toString overload for their element type. For example, key ids
            // with an IntArray of 1 and 2 gives ids=[1, 2]. A null value throws
            // NullPointerException from !!.
            val entry = p1 as Map.Entry<*, *>; val key = entry.key; val value = entry.value; val valueStr = if (value?.javaClass?.isArray == true) { when (value) { is BooleanArray -> Arrays.toString(value); is CharArray -> Arrays.toString(value); is ByteArray -> Arrays.toString(value); is ShortArray -> Arrays.toString(value); is IntArray -> Arrays.toString(value); is FloatArray -> Arrays.toString(value); is LongArray -> Arrays.toString(value); is DoubleArray -> Arrays.toString(value); else -> Arrays.toString(value as Array<*>) } } else { value!!.toString() }; "$key=$valueStr"
        }
        1 -> {
            // Pins the top to the parent's top with no margin and the end to the parent's end with
            // a 10 dp margin, which puts the item in the top-end corner.
            val constraintScope = p1 as ConstraintScope; constraintScope.top.linkTo(constraintScope.parent.top, Dp(0f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(10f))
        }
        2 -> {
            // Linking both start and end to the parent centers the item horizontally, and the
            // bottom sits 32 dp above the parent's bottom.
            val constraintScope = p1 as ConstraintScope; constraintScope.start.linkTo(constraintScope.parent.start, Dp(0f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(0f)); constraintScope.bottom.linkTo(constraintScope.parent.bottom, Dp(32f))
        }
        3 -> {
            // True when SpecialGenericSignatures.g contains the value that
            // MethodSignatureMappingKt.b returns for the descriptor. Any kind of callable member
            // is accepted.
            val callableMemberDescriptor = p1 as CallableMemberDescriptor; SpecialGenericSignatures.g.containsItem(MethodSignatureMappingKt.b(callableMemberDescriptor))
        }
        4 -> {
            // Unlike mode 3, a descriptor that is not a FunctionDescriptor gives false straight
            // away, because && skips the lookup. For functions the result equals mode 3's.
            val callableMemberDescriptor = p1 as CallableMemberDescriptor; BuiltinMethodsWithSpecialGenericSignature.m; BuiltinMethodsWithSpecialGenericSignature.m.javaClass; SpecialGenericSignatures.a.javaClass; callableMemberDescriptor is FunctionDescriptor && SpecialGenericSignatures.g.containsItem(MethodSignatureMappingKt.b(callableMemberDescriptor))
        }
        5 -> {
            val kClassImpl = p1 as Class<*>; CachesKt.a
            // Modes 5 and 6 build a new KClassImpl or KPackageImpl around the class on every call.
            KClassImpl(kClassImpl)
        }
        6 -> {
            val kPackageImpl = p1 as Class<*>; CachesKt.a
            KPackageImpl(kPackageImpl)
        }
        7 -> {
            val kClassImpl = p1 as Class<*>; CachesKt.a
            // Modes 7 and 8 differ only in the third argument to KClassifiers.a: false here and
            // true in mode 8. Both pass the same empty list for the two list arguments.
            val kClassImpl2 = CachesKt.a(kClassImpl); val typeList = EmptyList; KClassifiers.a(kClassImpl2, typeList, false, typeList)
        }
        8 -> {
            val kClassImpl = p1 as Class<*>; CachesKt.a
            val kClassImpl2 = CachesKt.a(kClassImpl); val typeList = EmptyList; KClassifiers.a(kClassImpl2, typeList, true, typeList)
        }
        9 -> {
            val kClassImpl = p1 as Class<*>; CachesKt.a
            // Ignores the class and returns a new, empty ConcurrentHashMap, so each call yields a
            // separate map even though the instance is shared.
            ConcurrentHashMap<Any, Any>()
        }
        // True only when the value K0() gives for the unwrapped type is a CapturedTypeConstructor.
        10 -> {
            (p1 as UnwrappedType).K0() is CapturedTypeConstructor
        }
        11 -> {
            // Modes 11 to 13 only check that the argument is a FunctionDescriptor and always
            // return null.
            p1 as FunctionDescriptor
            null
        }
        12 -> {
            p1 as FunctionDescriptor
            null
        }
        13 -> {
            p1 as FunctionDescriptor
            null
        }
        14 -> {
            // The item sits 20 dp from the parent's start and 29 dp below its top.
            val constraintScope = p1 as ConstraintScope; constraintScope.start.linkTo(constraintScope.parent.start, Dp(20f)); constraintScope.top.linkTo(constraintScope.parent.top, Dp(29f))
        }
        15 -> {
            // Only the end is constrained, flush with the parent's end. No vertical link is set.
            val constraintScope = p1 as ConstraintScope; constraintScope.end.linkTo(constraintScope.parent.end, Dp(0f))
        }
        16 -> {
            // Linking top and bottom with zero margins centers the item vertically, 28 dp in from
            // the parent's end.
            val constraintScope = p1 as ConstraintScope; constraintScope.top.linkTo(constraintScope.parent.top, Dp(0f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(28f)); constraintScope.bottom.linkTo(constraintScope.parent.bottom, Dp(0f))
        }
        17 -> {
            // Returns the value of ClassicBuiltinSpecialProperties.b for the descriptor.
            val callableMemberDescriptor = p1 as CallableMemberDescriptor; ClassicBuiltinSpecialProperties.a; ClassicBuiltinSpecialProperties.a.javaClass; ClassicBuiltinSpecialProperties.b(callableMemberDescriptor)
        }
        18 -> {
            // Top-end corner like mode 1, but with a 6 dp end margin.
            val constraintScope = p1 as ConstraintScope; constraintScope.top.linkTo(constraintScope.parent.top, Dp(0f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(6f))
        }
        19 -> {
            // The bottom is flush with the parent, and start and end each get 62 dp, so the item
            // is centered horizontally with equal insets.
            val constraintScope = p1 as ConstraintScope; constraintScope.bottom.linkTo(constraintScope.parent.bottom, Dp(0f)); constraintScope.start.linkTo(constraintScope.parent.start, Dp(62f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(62f))
        }
        20 -> {
            val annotations = p1 as Annotations
            // Copies the iterable annotations into a List.
            annotations.toList()
        }
        21 -> {
            // Pinned to the parent's top and centered horizontally, all with zero margins.
            val constraintScope = p1 as ConstraintScope; constraintScope.top.linkTo(constraintScope.parent.top, Dp(0f)); constraintScope.start.linkTo(constraintScope.parent.start, Dp(0f)); constraintScope.end.linkTo(constraintScope.parent.end, Dp(0f))
        }
        22 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            // The options object is changed in place: an empty set goes to k, and k's result is
            // returned.
            descriptorRendererOptions.k(EmptySet)
        }
        23 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            // Passes RenderingFormat.HTML to e, then the ALL modifier set to k.
            descriptorRendererOptions.e(RenderingFormat.HTML)
            descriptorRendererOptions.k(DescriptorRendererModifier.ALL)
        }
        24 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            // Modes 24, 25, 26 and 28 build on each other. Mode 25 adds k with an empty set after
            // o(), mode 26 then adds i(), and mode 28 adds the short classifier policy and further
            // calls.
            descriptorRendererOptions.o()
        }
        25 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            descriptorRendererOptions.o()
            val set = EmptySet
            descriptorRendererOptions.k(set)
        }
        26 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            descriptorRendererOptions.o()
            val set = EmptySet
            descriptorRendererOptions.k(set)
            descriptorRendererOptions.i()
        }
        27 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            val set = EmptySet
            descriptorRendererOptions.k(set)
            // Mode 27 skips o(). It passes ClassifierNamePolicy.SHORT.a to m and
            // ONLY_NON_SYNTHESIZED to c.
            descriptorRendererOptions.m(ClassifierNamePolicy.SHORT.a)
            descriptorRendererOptions.c(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED)
        }
        28 -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            descriptorRendererOptions.o()
            val set = EmptySet
            descriptorRendererOptions.k(set)
            descriptorRendererOptions.m(ClassifierNamePolicy.SHORT.a)
            descriptorRendererOptions.d()
            // Mode 28 passes ParameterNameRenderingPolicy.NONE to c, where mode 27 passes
            // ONLY_NON_SYNTHESIZED.
            descriptorRendererOptions.c(ParameterNameRenderingPolicy.NONE)
            descriptorRendererOptions.a()
            descriptorRendererOptions.b()
            descriptorRendererOptions.i()
            descriptorRendererOptions.g()
        }
        else -> {
            val descriptorRendererOptions = p1 as DescriptorRendererOptions
            // Reached for mode 29 and for any mode outside 0 to 28. It passes
            // ALL_EXCEPT_ANNOTATIONS to k.
            descriptorRendererOptions.k(DescriptorRendererModifier.ALL_EXCEPT_ANNOTATIONS)
        }
    }

    /**
     * Each property is one shared instance with a fixed mode. What it does comes entirely from
     * that mode's branch in invoke.
     */
    companion object {
        @JvmStatic val mapEntryToString = MixedFunctionLambda2(0)

        @JvmStatic val constrainStartBottom = MixedFunctionLambda2(1)

        @JvmStatic val constrainTopStartEnd = MixedFunctionLambda2(2)

        @JvmStatic val containsSpecialGenericSignature = MixedFunctionLambda2(3)

        @JvmStatic val isSpecialGenericFunction = MixedFunctionLambda2(4)

        @JvmStatic val createKClassImpl = MixedFunctionLambda2(5)

        @JvmStatic val createKPackageImpl = MixedFunctionLambda2(6)

        @JvmStatic val createKClassifierOptional = MixedFunctionLambda2(7)

        @JvmStatic val createKClassifierRequired = MixedFunctionLambda2(8)

        @JvmStatic val createConcurrentCache = MixedFunctionLambda2(9)

        @JvmStatic val isCapturedType = MixedFunctionLambda2(10)

        @JvmStatic val ignoreFunctionDescriptorA = MixedFunctionLambda2(11)

        @JvmStatic val ignoreFunctionDescriptorB = MixedFunctionLambda2(12)

        @JvmStatic val ignoreFunctionDescriptorC = MixedFunctionLambda2(13)

        @JvmStatic val constrainTopCenter = MixedFunctionLambda2(14)

        @JvmStatic val constrainBottomStart = MixedFunctionLambda2(15)

        @JvmStatic val constrainStartTopEnd = MixedFunctionLambda2(16)

        @JvmStatic val getSpecialPropertyFlag = MixedFunctionLambda2(17)

        @JvmStatic val constrainTopBottomOffset = MixedFunctionLambda2(18)

        @JvmStatic val constrainBottomSpacing = MixedFunctionLambda2(19)

        @JvmStatic val toAnnotationList = MixedFunctionLambda2(20)

        @JvmStatic val constrainTopToStartAndEnd = MixedFunctionLambda2(21)

        @JvmStatic val withOptionsNoAnnotations = MixedFunctionLambda2(22)

        @JvmStatic val withOptionsHtml = MixedFunctionLambda2(23)

        @JvmStatic val withOptionsReset = MixedFunctionLambda2(24)

        @JvmStatic val withOptionsResetClear = MixedFunctionLambda2(25)

        @JvmStatic val withOptionsNoNames = MixedFunctionLambda2(26)

        @JvmStatic val withOptionsShortNames = MixedFunctionLambda2(27)

        @JvmStatic val withOptionsPlainNames = MixedFunctionLambda2(28)

        @JvmStatic val withOptionsCompact = MixedFunctionLambda2(29)
    }
}
