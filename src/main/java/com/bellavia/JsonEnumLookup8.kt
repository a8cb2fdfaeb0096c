package com.bellavia

import com.bellavia.SessionType as SourceType2

object JsonEnumLookup8 {

    /**
     * Converts a JSON string value to the corresponding enum instance.
     *
     * @throws NoSuchElementException if no enum value matches the provided JSON string
     */
    @JvmStatic
    fun fromJsonValue(jsonString: String): SourceType2 {
        // The match is exact. If two constants shared a jsonValue, the first one declared would
        // win.
        return SourceType2.values().first { it.jsonValue == jsonString }
    }
}
