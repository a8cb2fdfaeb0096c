/*
 * Finds the JsonValueType whose jsonValue equals the string. If nothing matches, first throws
 * NoSuchElementException.
 */
package com.bellavia

object JsonEnumLookup2 {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonValueType {
        return JsonValueType.values().first { item ->
            item.jsonValue == jsonString
        }
    }
}
