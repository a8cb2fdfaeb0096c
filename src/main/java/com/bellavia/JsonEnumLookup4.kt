package com.bellavia

object JsonEnumLookup4 {
    /** Returns the [SessionState] whose jsonValue is [jsonString]; throws NoSuchElementException if none matches. */
    @JvmStatic
    fun fromJson(jsonString: String): SessionState =
        SessionState.values().first { it.jsonValue == jsonString }
}
