/*
 * Returns the JsonEnumValue whose jsonValue, as text, equals the string; if none matches, it
 * throws NoSuchElementException.
 */
package com.bellavia

import java.util.NoSuchElementException

object JsonEnumLookup {
    @JvmStatic
    fun fromJson(jsonString: String): JsonEnumValue {
        for (element in JsonEnumValue.values()) if (element.jsonValue.toString() == jsonString) return element
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
