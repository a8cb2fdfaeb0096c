/*
 * Pairs a nullable technology string with a nullable carrier name and treats two instances as
 * equal when both values match.
 */
package com.bellavia

class Cellular2(val technology : String?,val carrierName : String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is com.bellavia.Cellular2) return false

        if (technology != other.technology) return false
        if (carrierName != other.carrierName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes as 0 here, which matches equals treating two nulls as equal.
        var result = technology.hashCode()
        result = 31 * result + carrierName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Cellular(technology=$technology, carrierName=$carrierName)"
    }
}
