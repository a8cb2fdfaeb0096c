/*
 * Exposes a mutable property reference to a KmFunction's flags.
 */
package com.bellavia

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.km.KmFunction

object KmFunctionFlagsReference2 {
    val FLAGS: KMutableProperty1<KmFunction, Int> = KmFunction::flags
}
