/*
 * Exposes KmFunction's flags as a property reference whose get reads them through the internal
 * kotlin_metadata getter.
 */
package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmFunction

public object KmFunctionFlagsReference : MutablePropertyReference1Impl(KmFunction::class.java, "flags", "getFlags\$kotlin_metadata()I", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as KmFunction).`getFlags$kotlin_metadata`()
}
