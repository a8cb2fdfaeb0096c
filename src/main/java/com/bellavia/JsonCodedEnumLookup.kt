/*
 * Finds the JsonCodedEnum constant whose jsonValue equals the string; otherwise throws
 * NoSuchElementException.
 */
package com.bellavia

object JsonCodedEnumLookup {
    fun fromJsonValue(jsonString: String): JsonCodedEnum =
        JsonCodedEnum.values().first { it.jsonValue == jsonString }
}
