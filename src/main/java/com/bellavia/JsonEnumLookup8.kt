package com.bellavia

import com.bellavia.SessionType

object JsonEnumLookup8 {

    /**
     * Converts a JSON string value to the corresponding enum instance.
     *
     * @throws NoSuchElementException if no enum value matches the provided JSON string
     */
    @JvmStatic
    fun fromJsonValue(jsonString: String): SessionType {
        // The match is exact. If two constants shared a jsonValue, the first one declared would
        // win.
        return SessionType.values().first { it.jsonValue == jsonString }
    }
}
