/*
 * Maps a JSON string to its JsonEnum4 constant; unmatched strings throw NoSuchElementException.
 */
package com.bellavia

object EnumLookup3 {
    @JvmStatic
    fun fromJsonValue(jsonString: String): JsonEnum4 = JsonEnum4.values().first { it.jsonValue == jsonString }
}
