package com.bellavia

/**
 * Throws NoSuchElementException when no enum entry has a matching jsonValue.
 */
fun fromJsonValue(jsonString: String): JsonValueType =
    JsonValueType.values().first { it.jsonValue == jsonString }
