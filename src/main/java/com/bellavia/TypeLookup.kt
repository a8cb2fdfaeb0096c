/*
 * Finds the JsonValueEnum whose jsonValue matches the string; if none matches, first throws
 * NoSuchElementException.
 */
package com.bellavia

class TypeLookup {
    companion object {
        @JvmStatic
        fun fromJsonValue(jsonString: String): JsonValueEnum {
            return JsonValueEnum.values().first { it.jsonValue == jsonString }
        }
    }
}
