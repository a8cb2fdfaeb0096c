/*
 * Finds the JsonValueEnum whose jsonValue matches, throwing NoSuchElementException if none does.
 */
package com.bellavia

object JsonEnumLookup9 {
    fun fromJsonValue(jsonString: String): JsonValueEnum {
        var first = JsonValueEnum.values().first { it.jsonValue == jsonString }
        return first
    }
}
