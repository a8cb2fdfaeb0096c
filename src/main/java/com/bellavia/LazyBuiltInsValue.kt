package com.bellavia

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.createDeprecatedAnnotation

/**
 * Computes a value for [JvmBuiltInsCustomizer]: type 0 gives the annotations marking a member as
 * not fully supported, any other type gives the built-in Any type.
 */
class LazyBuiltInsValue(
    private val customizer: JvmBuiltInsCustomizer,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // The message is attached as a WARNING-level deprecation with an empty replacement
                // expression.
                val descriptor = customizer.moduleDescriptor.builtIns.createDeprecatedAnnotation(
                    "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version",
                    "",
                    "WARNING"
                )
                // The single deprecation annotation is wrapped as the member's whole annotation
                // set.
                Annotations.create(listOf(descriptor))
            }

            else -> customizer.moduleDescriptor.builtIns.anyType
        }
    }
}
