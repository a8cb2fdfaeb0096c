/*
 * Zero-argument callback with two modes chosen by kind. Kind 0 creates a kind-1 copy of itself
 * over the same scope, field and ref, and passes it to a call reached through scope. Any other
 * kind passes the field and the PropertyDescriptor held in ref to the scope's
 * JavaPropertyInitializerEvaluator and returns null.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaPropertyInitializerEvaluator
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField

class JavaPropertyInitializerLambda(
    val scope: LazyJavaScope,
    val field: JavaField,
    val ref: Ref.ObjectRef<*>,
    val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val lazyScope = this.scope
                return lazyScope.b.a.a.d(JavaPropertyInitializerLambda(lazyScope, field, ref, 1))
            }
            else -> {
                val evaluator: JavaPropertyInitializerEvaluator = scope.b.a.h
                // ref.element must already hold a PropertyDescriptor when this runs, or the cast
                // throws.
                var propertyDescriptor = ref.element as PropertyDescriptor
                evaluator.a(field, propertyDescriptor)
                return null
            }
        }
    }
}
