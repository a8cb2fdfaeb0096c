/*
 * Exposes a callable reference to the flags property of KmProperty.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.km.KmProperty

object KmPropertyFlagsRef {
    val flagsRef = KmProperty::flags
}
