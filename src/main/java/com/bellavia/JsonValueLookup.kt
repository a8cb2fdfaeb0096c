/*
 * Finds the ConnectionStatus whose jsonValue equals the string; no match throws
 * NoSuchElementException.
 */
package com.bellavia

object JsonValueLookup {
    @JvmStatic
    fun fromJsonValue(jsonString: String): ConnectionStatus =
        ConnectionStatus.values().first { it.jsonValue == jsonString }
}
