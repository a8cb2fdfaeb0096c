package com.bellavia

/**
 * Equality and hashing use both fields, and either one may be null.
 * Either field may be null when it is not known.
 */
class Cellular(
    val technology: String?,
    val carrierName: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Cellular) {
            return false
        }
        return if (technology != other.technology) {
            false
        } else {
            carrierName == other.carrierName
        }
    }

    override fun hashCode(): Int {
        val hashCode = technology?.hashCode() ?: 0
        // With technology hashing to h and carrierName to c, this gives 31*h + c, with null
        // counting as 0.
        return (carrierName?.hashCode() ?: 0) + (31 * hashCode)
    }

    override fun toString(): String {
        return concat5("Cellular(technology=", technology, ", carrierName=", carrierName, ")")
    }
}
