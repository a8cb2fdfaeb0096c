/*
 * A reflection Type that wraps an array of types, compares the arrays element by element, and
 * caches their content hash.
 */
package com.bellavia

import java.lang.reflect.Type

class TypeArray(val types: Array<Type>) : Type {

    /**
     * The hash is taken once, from the array contents at construction.
     */
    val typesHash = types.contentHashCode()

    override fun equals(other: Any?): Boolean {
        return (other is TypeArray && types.contentEquals(other.types))
    }

    override fun hashCode(): Int {
        return typesHash
    }

    override fun toString(): String {
        return typeName
    }

    /**
     * Joins each Type's toString, for example "[A, B]".
     */
    override fun getTypeName(): String {
        return types.joinToString(", ", "[", "]")
    }
}
