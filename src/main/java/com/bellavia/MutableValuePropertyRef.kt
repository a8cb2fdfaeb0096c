/*
 * Property reference whose `get` reads `value` from `receiver`; the receiver must be a
 * MutableValueState, or the cast throws.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableValuePropertyRef(
    constructorReceiver: Any?,
    typeClass: Class<*>,
    propertyName: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(constructorReceiver, typeClass, propertyName, signature, flags) {
    override fun get(): Any? = (receiver as MutableValueState).value
}
