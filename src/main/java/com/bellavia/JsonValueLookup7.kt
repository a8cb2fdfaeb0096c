/*
 * Finds the JsonValueEnum whose jsonValue equals the string; first throws NoSuchElementException
 * when none matches.
 */
package com.bellavia

object JsonValueLookup7 {
    @JvmStatic
    fun findByJsonValue(jsonString: String): JsonValueEnum = JsonValueEnum.values().first { it.jsonValue == jsonString }
}
