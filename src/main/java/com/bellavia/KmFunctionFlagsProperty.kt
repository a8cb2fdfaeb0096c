/*
 * Mutable property reference to the flags of a KmFunction, with FLAGS as its shared instance. get
 * casts the receiver to KmFunction, so any other receiver fails with ClassCastException, and
 * returns the internal flags Int boxed as Any.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmFunction

class KmFunctionFlagsProperty(
    container: Class<*>,
    name: String,
    signature: String,
    arity: Int
) : MutablePropertyReference1Impl(container, name, signature, arity) {
    companion object {
        val FLAGS = KmFunctionFlagsProperty(
            container = KmFunction::class.java,
            name = "flags",
            signature = "getFlags\$kotlin_metadata()I",
            arity = 0
        )
    }

    override fun get(receiver: Any?): Any? {
        return (receiver as KmFunction).`getFlags$kotlin_metadata`()
    }
}
