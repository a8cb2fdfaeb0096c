package com.bellavia

/**
 * Throws NoSuchElementException when no enum entry has a matching jsonValue.
 * Linear scan over the enum constants; an unmatched string throws NoSuchElementException, not
 * null.
 */
fun fromJsonValue(jsonString: String): JsonValueType {
    // Throws NoSuchElementException when no entry has this exact value; matching is
    // case-sensitive.
    return JsonValueType.values().first {
        it.jsonValue == jsonString
    }
}
