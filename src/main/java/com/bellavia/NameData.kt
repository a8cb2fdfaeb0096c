/*
 * Holds a first and last name with value equality: two instances are equal exactly when both
 * strings match, and the hash folds both strings so equal instances hash alike.
 */
package com.bellavia

class NameData(
    val firstName: String,
    val lastName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameData) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        return result
    }

    override fun toString(): String {
        // The text is labelled "Data", not with the class name.
        return "Data(firstName=$firstName, lastName=$lastName)"
    }
}
