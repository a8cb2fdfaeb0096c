/*
 * Returns the JsonValueType whose jsonValue equals the string, throwing NoSuchElementException if
 * none matches.
 */
package com.bellavia

object JsonValueTypeLookup {
    fun fromJsonValue(jsonString: String): JsonValueType =
        JsonValueType.values().first { it.jsonValue == jsonString }
}
