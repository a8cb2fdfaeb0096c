/*
 * A deferred computation over a KTypeImpl, chosen by kind. Kind 0 passes the type's a to its o.
 * Any other kind passes the Java type from i() to ReflectClassUtilKt.c.
 */
package com.bellavia

import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt

class KTypeComputation(val type: KTypeImpl, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val type = type
                val typeArguments = type.a
                return type.o(typeArguments)
            }

            else -> {
                val type = type
                val javaType: Type? = type.i()
                // If i() returns null, the !! throws NullPointerException.
                return ReflectClassUtilKt.c(javaType!!)
            }
        }
    }
}
