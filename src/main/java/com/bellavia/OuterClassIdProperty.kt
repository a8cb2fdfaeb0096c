/*
 * Reflective property reference for ClassId.outerClassId: get casts the receiver to ClassId and
 * returns its outerClassId, and the shared instance carries the owner class, name and JVM
 * signature.
 */
package com.bellavia

import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.reflect.jvm.internal.impl.name.ClassId

class OuterClassIdProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as ClassId).outerClassId

    companion object {
        @JvmField
        val instance = OuterClassIdProperty(
            ClassId::class.java, "outerClassId",
            "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0
        )
    }
}
