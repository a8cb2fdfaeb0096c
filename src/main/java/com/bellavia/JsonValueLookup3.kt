/*
 * Finds the JsonEnum whose jsonValue equals the string; no match throws NoSuchElementException.
 */
package com.bellavia

object JsonValueLookup3 {
    fun fromJsonValue(jsonString: String): JsonEnum =
        JsonEnum.values().first { it.jsonValue == jsonString }
}
