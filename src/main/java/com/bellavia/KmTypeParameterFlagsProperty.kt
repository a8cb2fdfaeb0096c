/*
 * Exposes KmTypeParameter's flags as a property reference. Its get casts the receiver and calls
 * the getter, so any other receiver type throws ClassCastException.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmTypeParameter

@Suppress("unused")
internal object KmTypeParameterFlagsProperty : MutablePropertyReference1Impl(
    KmTypeParameter::class.java,
    "flags",
    "getFlags\$kotlin_metadata()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as KmTypeParameter).`getFlags$kotlin_metadata`()
}
