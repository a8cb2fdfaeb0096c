/*
 * Wraps one string as a Marker5 value compared by content: equal strings give equal objects and
 * hash codes, and toString prints StringAnnotation(value=...).
 */
package com.bellavia

class StringAnnotation(@JvmField val value: String) : Marker5 {

    override fun equals(other: Any?): Boolean {
        if (other is StringAnnotation) {
            val otherValue = other.value
            if (value == otherValue) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return HashUtils.concat(')', "StringAnnotation(value=", value)
    }
}
