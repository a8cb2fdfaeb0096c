/*
 * Returns the JsonEnum3 constant whose jsonValue equals the string, and throws
 * NoSuchElementException if none matches.
 */
package com.bellavia

object JsonEnumLookup7 {

    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonEnum3 {
        return JsonEnum3.values().first { it.jsonValue == jsonString }
    }
}
