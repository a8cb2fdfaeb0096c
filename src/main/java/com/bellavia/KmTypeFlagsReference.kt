/*
 * Exposes KmType's internal flags accessor as a Kotlin property reference: get casts its receiver
 * to KmType and returns those flags, and FLAGS_PROPERTY holds one shared instance.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmType

class KmTypeFlagsReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? {
        return (receiver as KmType).`getFlags$kotlin_metadata`()
    }

    companion object {
        @JvmField
        val FLAGS_PROPERTY = KmTypeFlagsReference(KmType::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
