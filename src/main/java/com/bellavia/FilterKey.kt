/*
 * Immutable key built from five optional parts. Equality and hashing compare all five, with null
 * treated as a value of its own.
 */
package com.bellavia

data class FilterKey internal constructor(
    val primaryKey: SizeResolver?,
    val kind: Scale?,
    val source: Decoder2?,
    val category: MatchMode?,
    val enabled: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilterKey) {
            return false
        }
        // Null fields compare equal only to null in the same position.
        return primaryKey == other.primaryKey &&
                kind == other.kind &&
                source == other.source &&
                category == other.category &&
                enabled == other.enabled
    }

    override fun hashCode(): Int {
        // 곱하는 수는 31의 거듭제곱이다
        var result = (primaryKey?.hashCode() ?: 0) * 31
        // All-null fields give a hash of 0. Products wrap on Int overflow, which is acceptable for
        // a hash.
        result = (result + (kind?.hashCode() ?: 0)) * 28629151
        result = (result + (source?.hashCode() ?: 0)) * 31
        result = (result + (category?.hashCode() ?: 0)) * 961
        return (result + (enabled?.hashCode() ?: 0)) * 923521
    }
}
