/*
 * Exposes a mutable property reference whose get reads the flags of a KmClass through its getter.
 * The getter's JVM signature returns an Int.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmClass

/** Property reference to the flags of a [KmClass]. */
class KmClassFlagsReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    companion object {
        @JvmField
        val flagsProperty: KmClassFlagsReference =
            KmClassFlagsReference(KmClass::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }

    /**
     * The receiver is cast directly, so any receiver that is not a KmClass throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as KmClass).`getFlags$kotlin_metadata`()
}
