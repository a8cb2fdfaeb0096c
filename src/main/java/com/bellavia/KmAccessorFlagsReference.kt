/*
 * Mutable property reference to the flags of a KmPropertyAccessorAttributes: get casts its
 * receiver and reads flags through the getFlags$kotlin_metadata getter, and FLAGS is one shared
 * instance naming that getter's JVM signature.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmPropertyAccessorAttributes

public class KmAccessorFlagsReference(rcvr: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference1Impl(rcvr, name, signature, flags) {
    public override operator fun get(receiver: Any?): Any? {
        return (receiver as KmPropertyAccessorAttributes).`getFlags$kotlin_metadata`()
    }

    public companion object {
        @JvmField
        public val FLAGS: KmAccessorFlagsReference =
            KmAccessorFlagsReference(KmPropertyAccessorAttributes::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
