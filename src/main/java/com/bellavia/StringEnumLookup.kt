/*
 * Returns the JsonStringEnum whose jsonValue matches; throws NoSuchElementException otherwise.
 */
package com.bellavia

object StringEnumLookup {
    @JvmStatic
    fun findByJsonString(jsonString: String): JsonStringEnum {
        return JsonStringEnum.values().first { it.jsonValue == jsonString }
    }
}
