/*
 * Callback over an AbstractTypeConstructor, switched by kind. Kind 0 computes supertypes for an
 * ErrorSupertypes through constructor.j().a, which is given two callbacks, one of them kind 1 of
 * this class. It then stores the output of constructor.l as supertypes. Any other kind passes a
 * KotlinType to constructor.m.
 */
package com.bellavia

import kotlin.jvm.functions.Function1
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeConstructorLambda(val constructor: AbstractTypeConstructor, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as ErrorSupertypes
            val allSupertypeTypes: Collection<KotlinType> = constructor.j().a(
                constructor,
                p1.allSupertypes,
                SelectorLambda(constructor, 10),
                TypeConstructorLambda(constructor, 1)
            )

            // An empty result falls back to the single type from constructor.g, or to an empty
            // list when that is null.
            val expectedSupertypes = allSupertypeTypes.ifEmpty {
                constructor.g()?.let { listOf(it) } ?: emptyList()
            }
            @Suppress("UNCHECKED_CAST")
            p1.supertypes = constructor.l(expectedSupertypes as? List<KotlinType> ?: expectedSupertypes.toList())
            Unit
        }
        else -> {
            p1 as KotlinType
            constructor.m(p1)
            Unit
        }
    }
}
