/*
 * Returns the first JsonValueType, in declaration order, whose jsonValue equals the string
 * exactly, and throws NoSuchElementException when none does.
 */
package com.bellavia

import java.util.NoSuchElementException

object JsonValueLookup8 {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonValueType {
        for (enumConstant in JsonValueType.values()) {
            if (enumConstant.jsonValue == jsonString) return enumConstant
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }
}
