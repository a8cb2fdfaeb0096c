/*
 * Returns the JsonValueType matching the string; no match throws NoSuchElementException.
 */
package com.bellavia

object EnumJsonLookup {
    @JvmStatic
    fun fromJson(jsonString: String): JsonValueType {
        return JsonValueType.values().first { it.jsonValue == jsonString }
    }
}
