/*
 * Property reference to ClassId.outerClassId, shared through one INSTANCE. get casts its receiver
 * to ClassId and reads the outer class id.
 */
package com.bellavia

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.name.ClassId

class OuterClassIdProperty2(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a ClassId throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ClassId).outerClassId
    }

    companion object {
        @JvmField
        val INSTANCE = OuterClassIdProperty2(
            ClassId::class.java,
            "outerClassId",
            "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;",
            0
        )
    }
}
