/*
 * Finds the JsonValueEnum constant whose jsonValue equals the string; if none matches, first
 * throws NoSuchElementException.
 */
package com.bellavia

object JsonEnumParser {

    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonValueEnum =
        JsonValueEnum.values().first { it.jsonValue == jsonString }
}
