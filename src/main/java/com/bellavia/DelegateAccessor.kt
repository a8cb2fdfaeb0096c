/*
 * A no-argument function object over a zero-argument Kotlin property: id 0 yields the property's
 * Getter, and any other id reads the property's delegate through JVM reflection. That path takes a
 * field or method from C(), matches its accessibility to the property's, and then reads the field
 * or calls the method statically with zero, one or two arguments.
 */
package com.bellavia

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.full.IllegalPropertyDelegateAccessException
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.UtilKt
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCallerKt
import kotlin.reflect.jvm.isAccessible

class DelegateAccessor(
    private val property: KProperty0Impl<*>,
    private val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> KProperty0Impl.Getter(property)
            else -> {
                val member = property.C()
                try {
                    val v = KPropertyImpl.v
                    // Fails early with a RuntimeException when both KPropertyImpl.v and
                    // property.y().L() are null.
                    if (v == null && property.y().L() == null) {
                        throw RuntimeException("'$property' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead")
                    }
                    var receiver = if (property.B()) ValueClassAwareCallerKt.a(property.k, property.y()) else null
                    // A receiver identical to KPropertyImpl.v is treated as no receiver.
                    if (receiver === v) {
                        receiver = null
                    }
                    property.B()
                    (member as AccessibleObject?)?.isAccessible = property.isAccessible
                    // With no member, the result is null rather than an error.
                    if (member == null) {
                        null
                    } else if (member is Field) {
                        member.get(receiver)
                    } else if (member !is Method) {
                        throw AssertionError("delegate field/method $member neither field nor method")
                    } else {
                        // The argument list follows the parameter count. In the one-parameter
                        // case, a missing receiver is replaced by UtilKt.e applied to that
                        // parameter's type.
                        when (member.parameterTypes.size) {
                            0 -> member.invoke(null)
                            1 -> member.invoke(null, receiver ?: UtilKt.e(member.parameterTypes[0]))
                            2 -> member.invoke(null, receiver, UtilKt.e(member.parameterTypes[1]))
                            else -> throw AssertionError("delegate method $member should take 0, 1, or 2 parameters")
                        }
                    }
                } catch (e: IllegalAccessException) {
                    // A reflection access failure surfaces as Kotlin's delegate-access exception,
                    // with the original kept as its cause.
                    throw IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", e)
                }
            }
        }
    }
}
