package com.bellavia

fun fromJsonValue(jsonString: String): JsonValueType {
    // Throws NoSuchElementException when no entry has this exact value; matching is
    // case-sensitive.
    return JsonValueType.values().first {
        it.jsonValue == jsonString
    }
}
