package com.bellavia

/**
 * Lookup enum by backend JSON value.
 * Throws if not found.
 */
fun fromJsonValue(jsonString: String): JsonValueType  {
    // first throws NoSuchElementException when no constant has a matching jsonValue; the match is
    // exact and case-sensitive.
    return JsonValueType.values().first() { it.jsonValue == jsonString };


}
