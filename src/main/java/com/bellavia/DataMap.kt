/*
 * Holds a string-keyed map of loosely typed values, with typed getters that return null or a
 * default when the stored value has another type. Both constructors copy the given map into a new
 * HashMap, so later changes to the source map do not show up here. Equality and hashing compare
 * arrays by content and other values with equals, so two instances built from separate but
 * matching maps compare equal.
 */
package com.bellavia

import com.bellavia.ViewUtils2 as ArgsUtil

class DataMap {
    @JvmField
    val values: HashMap<String, Any?>

    constructor(other: DataMap) {
        values = HashMap(other.values)
    }

    constructor(values: LinkedHashMap<String, Any?>) {
        this.values = HashMap(values)
    }

    companion object {
        /**
         * EMPTY has no entries and is handed to DataSerializer.serialize once, when the companion
         * is initialized.
         */
        @JvmField
        val EMPTY: DataMap = DataMap(LinkedHashMap<String, Any?>()).also { DataSerializer.serialize(it) }
    }

    fun getString(key: String?): String? = values[key] as? String

    fun hasString(key: String?): Boolean = values[key] is String

    /**
     * The safe cast only matches a boxed Long, so a stored Int 5 fails the cast and the default is
     * returned.
     */
    fun getLong(key: String?, default: Long): Long = values[key] as? Long ?: default

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val otherValues = (other as DataMap).values
        // Differing key sets end the check early, before any value is compared.
        if (values.keys != otherValues.keys) return false
        for (key in values.keys) {
            val value = values[key]
            val otherValue = otherValues[key]
            val valuesEqual =
                if (value != null && otherValue != null) {
                    // arrays are compared by content
                    if (value is Array<*> && otherValue is Array<*>) value contentDeepEquals otherValue else value == otherValue
                } else {
                    // When either value is null, the pair counts as equal only if both are null.
                    value === otherValue
                }
            if (!valuesEqual) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var sum = 0
        for ((key, value) in values) {
            // Entry hashes are summed, so map iteration order does not affect the result, and
            // arrays use their content hash to stay consistent with equals; a null value
            // contributes 0 through Kotlin's nullable hashCode.
            sum += if (value is Array<*>) key.hashCode() xor value.contentDeepHashCode() else key.hashCode() xor value.hashCode()
        }
        return sum * 31
    }

    override fun toString(): String {
        val sb = StringBuilder("Data {")
        val joinedValues = values.entries.joinToString { (key, value) -> "$key : $value" }
        return ArgsUtil.appendPairAndGet(joinedValues, "}", sb)
    }
}
