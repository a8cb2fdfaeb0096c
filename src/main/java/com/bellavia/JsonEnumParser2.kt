/*
 * Returns the first JsonEnumValue, in declaration order, whose jsonValue equals the string
 * exactly. No match throws NoSuchElementException.
 */
package com.bellavia

import java.util.NoSuchElementException

object JsonEnumParser2 {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonEnumValue {
        for (entry in JsonEnumValue.values()) {
            if (entry.jsonValue == jsonString) return entry
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
