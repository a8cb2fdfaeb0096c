package com.bellavia

class TracingHeaderTypes(val types: Set<*>) {

    // Returns true if this TracingHeaderTypes and other contain equal types sets else
    // returns false
    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }
        if (other !is TracingHeaderTypes) {
            return false
        }
        // The set comparison ignores order, so the same types given in any order are equal.
        if (types != other.types) {
            return false
        }
        return true
    }

    /* Returns a hash code based on this TracingHeaderTypes types */
    override fun hashCode(): Int { return types.hashCode() }

    /* Returns a human readable string representation of the TracingHeaderTypes object */
    override fun toString(): String { return "TracingHeaderTypesSet(types=" + types + ")" }
}
