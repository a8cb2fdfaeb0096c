/*
 * Acts as a no-argument function whose result depends on which constructor built it: passing the
 * container first selects mode 0, passing packageImpl first selects mode 1. Mode 0 finds and loads
 * a class by name, and mode 1 hands a member scope to the package for lookup.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class PackageFacadeProvider private constructor(
    val mode: Int,
    val container: kotlin.reflect.jvm.internal.a,
    val packageImpl: KPackageImpl
) : () -> Any? {
    constructor(container: kotlin.reflect.jvm.internal.a, packageImpl: KPackageImpl) : this(0, container, packageImpl)
    constructor(packageImpl: KPackageImpl, container: kotlin.reflect.jvm.internal.a) : this(1, container, packageImpl)

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val lazyClass = container.c
                val property = kotlin.reflect.jvm.internal.a.g[0]
                val rkc = lazyClass.invoke() as ReflectKotlinClass?
                val facadeName: String? = if (rkc != null) {
                    val header = rkc.b
                    val partName = header.f
                    // A name is taken only when the header kind is MULTIFILE_CLASS_PART; any other
                    // kind, or a null class, yields null.
                    if (header.a == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) partName else null
                } else null
                return if (facadeName != null && facadeName.isNotEmpty()) {
                    // Converts the slash-separated name to the dotted form loadClass expects, so
                    // "a/b/C" becomes "a.b.C"; an empty name returns null instead, and loadClass
                    // throws ClassNotFoundException if no class has that name.
                    val binaryName = facadeName.replace('/', '.')
                    packageImpl.d.getClassLoader().loadClass(binaryName)
                } else {
                    null
                }
            }
            else -> {
                val lazyScope = container.d
                val property = kotlin.reflect.jvm.internal.a.g[1]
                val scope = lazyScope.invoke() as MemberScope
                // DECLARED is passed along with the scope to packageImpl.w.
                val belonginess = KDeclarationContainerImpl.MemberBelonginess.DECLARED
                return packageImpl.w(scope, belonginess)
            }
        }
    }
}
