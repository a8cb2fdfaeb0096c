/*
 * Returns the first JsonValueType, in declaration order, whose jsonValue equals the string; with
 * no match it throws NoSuchElementException.
 */
package com.bellavia

import java.util.NoSuchElementException

fun fromJsonValue(jsonString: String): JsonValueType {
    for (element in JsonValueType.values()) {
        if (element.jsonValue == jsonString) return element
    }
    throw NoSuchElementException("Array contains no element matching the predicate.")
}
