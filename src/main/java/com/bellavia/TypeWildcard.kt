/*
 * Implements WildcardType from at most one upper and one lower bound, reporting a missing upper
 * bound as Object; equality and hashing use the bound arrays, so it matches other WildcardType
 * implementations.
 */
package com.bellavia

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.util.Arrays
import kotlin.reflect.typeToString

class TypeWildcard(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType, Type {
    companion object {
        /**
         * With no bounds, STAR prints as ? and reports Object as its upper bound.
         */
        val STAR: TypeWildcard = TypeWildcard(null, null)
    }

    override fun equals(other: Any?): Boolean {
        return other is WildcardType && Arrays.equals(this.upperBounds, other.upperBounds) && Arrays.equals(this.lowerBounds, other.lowerBounds)
    }

    override fun getLowerBounds(): Array<Type?> {
        val b = lowerBound ?: return arrayOfNulls<Type>(0)
        return arrayOf<Type?>(b)
    }

    override fun getTypeName(): String {
        // A lower bound takes precedence, so TypeWildcard(String, Int) prints as ? super Int.
        return if (this.lowerBound != null) "? super ${typeToString(lowerBound)}" else if (this.upperBound == null || this.upperBound == Any::class.java) "?" else "? extends ${typeToString(upperBound)}"
    }

    override fun getUpperBounds(): Array<Type?> {
        val a = upperBound ?: Any::class.java
        return arrayOf<Type?>(a)
    }

    override fun hashCode(): Int = Arrays.hashCode(this.upperBounds) xor Arrays.hashCode(this.lowerBounds)

    override fun toString(): String = getTypeName()
}
