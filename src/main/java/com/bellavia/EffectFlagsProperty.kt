/*
 * Gives a mutable property reference to KmEffectExpression's internal flags getter. get casts the
 * receiver and returns its flags, and FLAGS_REFERENCE is one shared instance for that getter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlin.contracts.ExperimentalContracts::class)

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmEffectExpression

class EffectFlagsProperty(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference1Impl(owner, name, signature, flags) {

    /**
     * The cast throws ClassCastException for any receiver that is not a KmEffectExpression.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as KmEffectExpression).`getFlags$kotlin_metadata`()
    }

    companion object {
        @JvmField
        val FLAGS_REFERENCE = EffectFlagsProperty(
            KmEffectExpression::class.java,
            "flags",
            "getFlags\$kotlin_metadata()I",
            0,
        )
    }
}
