/*
 * Wraps one FqName as a function: kind 0 looks that annotation up in an Annotations set, and any
 * other kind tests whether a given name is a direct child of it.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.FqName

class AnnotationFqNameLookup(
    val fqName: FqName,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val annotations = input as Annotations
                return annotations.findAnnotation(fqName)
            }
            else -> {
                val name = input as FqName
                // The root is ruled out before parent() is asked; with fqName a.b, input a.b.c
                // gives true and a.b.c.d gives false.
                return !name.toUnsafe().isRoot && name.parent() == fqName
            }
        }
    }
}
