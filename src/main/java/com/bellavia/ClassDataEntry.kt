/*
 * Wraps a class id with its optional class data.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

class ClassDataEntry(val classId: ClassId, val classData: ClassData?) {

    override fun equals(other: Any?): Boolean {
        // Identity rests on classId alone, so entries with the same id but different classData are
        // equal.
        if (other is ClassDataEntry) {
            return classId == other.classId
        }
        return false
    }

    override fun hashCode(): Int {
        return classId.hashCode()
    }
}
