/*
 * Holds one GraphQL error as a value type, with equality, hashing and text built from all four
 * fields.
 */
package com.bellavia

/**
 * Graph Ql errors.
 *
 * @property message errors message.
 * @property code errors code.
 * @property locations error occurs locations.
 * @property path error path.
 */
class GraphQlError(
    val message: String,
    val code: String?,
    locations: ArrayList<Any>?,
    path: ArrayList<Any>?
) {
    /**
     * Keeps the given ArrayList instance itself, exposed read-only as List.
     */
    val locations: List<Any>? = locations
    val path: List<Any>? = path

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GraphQlError) return false

        if (message != other.message) return false
        if (code != other.code) return false
        if (locations != other.locations) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Kotlin's hashCode on a null value gives 0, so a null code, locations or path adds
        // nothing beyond the multiply.
        result = 31 * result + code.hashCode()
        result = 31 * result + locations.hashCode()
        result = 31 * result + path.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(message=$message, code=$code, locations=$locations, path=$path)"
    }
}
