/*
 * Exposes KmProperty's internal flags getter as a property reference whose get returns the flag
 * bits as an Int; the suppression allows using those internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmProperty

class KmPropertyFlagsReference(owner: Class<*>, name: String, sig: String, flags: Int) :
    MutablePropertyReference1Impl(owner, name, sig, flags) {
    override fun get(obj: Any?): Any = (obj as KmProperty).`getFlags$kotlin_metadata`()

    companion object {
        @JvmField
        val flagsReference =
            KmPropertyFlagsReference(KmProperty::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
