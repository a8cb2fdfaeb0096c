/*
 * Reflective mutable-property reference to KmValueParameter's flags. get casts the receiver and
 * calls the JVM-mangled internal getter, and INSTANCE is the one shared reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.km.KmValueParameter

internal class KmValueParameterFlagsReference(
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : MutablePropertyReference1Impl(owner, name, signature, flags) {
  public override fun get(receiver: Any?): Any? = (receiver as KmValueParameter).`getFlags$kotlin_metadata`()

  public companion object {
    @JvmField
    public val INSTANCE: KmValueParameterFlagsReference = KmValueParameterFlagsReference(
        KmValueParameter::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
  }
}
