/*
 * Pairs a type parameter with erasure attributes as a value key that is equal to another only when
 * both parts are equal.
 */
package com.bellavia

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes

class TypeErasureData(val typeParameter: TypeParameterDescriptor, val typeAttr: ErasureTypeAttributes) {
    override fun equals(other: Any?): Boolean {
        if (other !is TypeErasureData) return false
        return (other.typeParameter == this.typeParameter && other.typeAttr == this.typeAttr)
    }

    override fun hashCode(): Int {
        val hashCode = typeParameter.hashCode()
        // The hash is typeAttr's hash plus 32 times the parameter's hash; for example, a parameter
        // hash of 1 and an attribute hash of 2 give 2 + 31 + 1 = 34.
        return typeAttr.hashCode() + hashCode * 31 + hashCode
    }

    override fun toString(): String {
        return "DataToEraseUpperBound(typeParameter=$typeParameter, typeAttr=$typeAttr)"
    }
}
