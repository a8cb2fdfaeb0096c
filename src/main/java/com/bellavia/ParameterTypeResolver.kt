/*
 * Computes a value on demand for one KParameterImpl, with kind picking the lookup. Kind 0 hands
 * the parameter's e() result to UtilKt.d. Other kinds first test whether the parameter is the
 * instance receiver of a fake-override callable and, if so, return UtilKt.j for its containing
 * class. Otherwise they ask the caller from v() for the Java types at the parameter's index,
 * giving a TypeArray when several come back and a single Type when one does.
 */
package com.bellavia

import java.lang.reflect.Type
import java.util.Arrays
import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.jvm.internal.KParameterImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor

class ParameterTypeResolver(
    val parameter: KParameterImpl,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> return UtilKt.d(parameter.e())
            else -> {
                val descriptor = parameter.e()
                val index = parameter.b
                val callable = parameter.a
                // Only a receiver parameter can take the early return below; when I() is null the
                // instance receiver stays null and never equals descriptor, so control falls
                // through to the caller lookup.
                if (descriptor is ReceiverParameterDescriptor) {
                    val callableDescriptor = callable.y()
                    val instanceReceiver = if (callableDescriptor.I() != null) {
                        (callableDescriptor.f_3() as ClassDescriptor).H0()
                    } else {
                        null
                    }
                    // A FAKE_OVERRIDE is a member inherited without being redeclared; for its
                    // instance receiver a null from UtilKt.j becomes a
                    // KotlinReflectionInternalError instead of being returned.
                    if (instanceReceiver == descriptor &&
                        callable.y().g() == CallableMemberDescriptor.Kind.FAKE_OVERRIDE
                    ) {
                        return UtilKt.j(callable.y().f_3() as ClassDescriptor)
                            ?: throw KotlinReflectionInternalError(
                                "Cannot determine receiver Java type of inherited declaration: $descriptor"
                            )
                    }
                }
                val caller = callable.v()
                val result: Any = if (caller is ValueClassAwareCaller) {
                    val collection: Collection<Type> = if (callable.B()) {
                        // For bound callables the range is looked up at index + 1 and both ends
                        // are moved down by shift before slicing; if caller.d(0).b is 1, shift is
                        // 2 and a range of 3..4 slices positions 1..2.
                        val range = caller.d(index + 1)
                        // Shift past the parameters consumed by the bound receiver
                        val shift = caller.d(0).b + 1
                        caller.b.a().slice(IntRange(range.a - shift, range.b - shift))
                    } else {
                        caller.b.a().slice(caller.d(index))
                    }
                    val typeArray = collection.toTypedArray()
                    val types = Arrays.copyOf(typeArray, typeArray.size)
                    // An empty slice cannot form a compound type, so zero types throws; exactly
                    // one goes through E0 and is cast to Type, and more than one is wrapped in
                    // TypeArray.
                    if (types.size == 0) {
                        throw KotlinReflectionNotSupportedError("Expected at least 1 type for compound type")
                    }
                    if (types.size != 1) {
                        TypeArray(types)
                    } else {
                        kotlin.collections.c.E0(types) as Type
                    }
                } else if (caller is ValueClassAwareCaller.MultiFieldValueClassPrimaryConstructorCaller) {
                    @Suppress("UNCHECKED_CAST")
                    val classes = (caller.d.get(index) as Collection<Class<*>>).toTypedArray()
                    // Arrays.copyOf retypes the Class array as an array of Type, which works
                    // because Class implements Type; the same zero, one or many rule follows.
                    val types: Array<out Type> = Arrays.copyOf(classes, classes.size)
                    if (types.size == 0) {
                        throw KotlinReflectionNotSupportedError("Expected at least 1 type for compound type")
                    }
                    if (types.size != 1) {
                        TypeArray(types)
                    } else {
                        kotlin.collections.c.E0(types) as Type
                    }
                } else {
                    // Any other caller yields one type per parameter, read from a() by index.
                    caller.a().get(index) as Type
                }
                return result
            }
        }
    }
}
