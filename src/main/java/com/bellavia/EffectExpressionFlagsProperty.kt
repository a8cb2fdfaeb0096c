/*
 * Exposes the flags of a KmEffectExpression as a mutable property reference. get casts the
 * receiver to KmEffectExpression, so any other receiver throws ClassCastException. INSTANCE is one
 * shared reference built from the owner class, the name, the JVM getter signature and flags 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlin.contracts.ExperimentalContracts::class)

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmEffectExpression

class EffectExpressionFlagsProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as KmEffectExpression).`getFlags$kotlin_metadata`()

    companion object {
        @JvmField
        val INSTANCE = EffectExpressionFlagsProperty(
            KmEffectExpression::class.java,
            "flags",
            "getFlags\$kotlin_metadata()I",
            0
        )
    }
}
