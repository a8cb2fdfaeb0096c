/*
 * Value key pairing a ClassId with a list of type-parameter counts; two requests are equal only
 * when both parts are equal, and hashCode combines the same two parts so hashed lookups agree with
 * equals.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.name.ClassId

class ClassRequest(val classId: ClassId, val typeParametersCount: List<Int>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ClassRequest) return false

        if (classId != other.classId) return false
        if (typeParametersCount != other.typeParametersCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = classId.hashCode()
        result = 31 * result + typeParametersCount.hashCode()
        return result
    }

    override fun toString(): String = "ClassRequest(classId=$classId, typeParametersCount=$typeParametersCount)"
}
