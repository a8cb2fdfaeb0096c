/*
 * Value holder pairing an id with an optional locale; equality and hashing both cover the two
 * fields.
 */
package com.bellavia

class Application3(
    val id: String,
    val currentLocale: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Application3) return false
        if (id != other.id) return false
        if (currentLocale != other.currentLocale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // A null locale adds 0, so id "a" (hash 97) with no locale gives 31 * 97 = 3007.
        result = 31 * result + (currentLocale?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Application(id=$id, currentLocale=$currentLocale)"
    }
}
