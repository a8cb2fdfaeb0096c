/*
 * Value holder that pairs an application id with an optional locale string. Equality, hashing and
 * toString all cover both fields.
 */
package com.bellavia

class ApplicationInfo3(val id: String, val currentLocale: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationInfo3) return false

        if (id != other.id) return false
        if (currentLocale != other.currentLocale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null currentLocale adds 0, so the result is then 31 times the hash of id.
        result = 31 * result + (currentLocale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Application(id=$id, currentLocale=$currentLocale)"
    }
}
