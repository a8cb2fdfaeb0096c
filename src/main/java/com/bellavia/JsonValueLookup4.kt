package com.bellavia

/** Finds the [JsonValueType] whose `jsonValue` equals the given string. */
object JsonValueLookup4 {
    /**
     * Throws NoSuchElementException when no constant's jsonValue matches.
     */
    @JvmStatic
    fun fromJson(jsonString: String): JsonValueType =
        JsonValueType.values().first { it.jsonValue == jsonString }
}
