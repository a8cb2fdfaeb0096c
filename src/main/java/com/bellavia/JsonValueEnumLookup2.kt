/*
 * Returns the JsonValueEnum whose jsonValue's string matches; throws NoSuchElementException
 * otherwise.
 */
package com.bellavia

object JsonValueEnumLookup2 {
    @JvmStatic
    fun findByJsonValue(jsonString: String): JsonValueEnum {
        return JsonValueEnum.values().first { it.jsonValue.toString() == jsonString }
    }
}
