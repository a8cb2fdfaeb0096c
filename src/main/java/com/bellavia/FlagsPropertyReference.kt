/*
 * Gives a mutable property reference to the flags property of KmTypeAlias whose get casts the
 * receiver and reads its field directly; the shared INSTANCE fixes the owner, name, JVM signature
 * and flags value 0.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmTypeAlias

class FlagsPropertyReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any {
        // A null receiver or one of any other type throws ClassCastException.
        return (receiver as KmTypeAlias).a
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
