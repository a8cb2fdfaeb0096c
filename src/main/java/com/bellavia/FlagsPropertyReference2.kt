/*
 * Gives property-reference access to the flags value of KmPropertyAccessorAttributes, with get
 * calling its internal getter directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmPropertyAccessorAttributes

/** Property reference to the `flags` value of [KmPropertyAccessorAttributes]. */
class FlagsPropertyReference2(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The receiver must be a KmPropertyAccessorAttributes, or the cast throws ClassCastException;
     * the Int comes back boxed.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as KmPropertyAccessorAttributes).`getFlags$kotlin_metadata`()

    companion object {
        @JvmField
        val INSTANCE = FlagsPropertyReference2(
            KmPropertyAccessorAttributes::class.java,
            "flags",
            "getFlags\$kotlin_metadata()I",
            0
        )
    }
}
