package com.bellavia

import java.util.NoSuchElementException

/**
 * Linear scan over the enum constants; an unmatched string throws NoSuchElementException, not
 * null.
 */
fun fromJsonValue(jsonString: String): JsonValueType {
    for (value in JsonValueType.values())
        if (value.jsonValue == jsonString) return value
    throw NoSuchElementException("Array contains no element matching the predicate.")
}
