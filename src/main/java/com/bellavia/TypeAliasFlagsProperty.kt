/*
 * A mutable property reference to the flags of KmTypeAlias, read through its internal getter. A
 * single shared instance lives in the companion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmTypeAlias

class TypeAliasFlagsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    /**
     * Any receiver that is not a KmTypeAlias makes the cast throw.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmTypeAlias).`getFlags$kotlin_metadata`()
    }

    companion object {
        @JvmField
        val flagsProperty: TypeAliasFlagsProperty =
            TypeAliasFlagsProperty(KmTypeAlias::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
