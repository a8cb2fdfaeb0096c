package com.bellavia

/**
 * Throws NoSuchElementException when no source has a matching JSON value.
 */
public fun fromJsonValue(jsonString: String): ErrorSource =
    ErrorSource.values().first { it.jsonValue == jsonString }
