@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmTypeAlias

/**
 * Property reference to the flags of a KmTypeAlias; get reads the alias's internal flags
 * property.
 */
class FlagsPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any {
        return (receiver as KmTypeAlias).flags
    }

    companion object {
        @JvmField
        val INSTANCE = FlagsPropertyReference(
            KmTypeAlias::class.java,
            "flags",
            "getFlags\$kotlin_metadata()I",
            0
        )
    }
}
