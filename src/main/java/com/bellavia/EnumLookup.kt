/*
 * Finds the JsonValueType whose jsonValue equals the string, throwing NoSuchElementException if
 * none.
 */
package com.bellavia

object EnumLookup {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonValueType {
        return JsonValueType.values().first { it.jsonValue == jsonString }
    }
}
